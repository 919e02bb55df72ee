/*
 * A list of disciplines that also exposes certification: certify returns a list, and there are
 * getters for the certified date, the time since and the certified set.
 */
package com.sydalix.api.common;

import java.util.Date;
import java.util.List;

public interface APIHorseDisciplinesDto extends List<APIDisciplineDto> {

	public List<APIDisciplineDto> certify();
	public Date getCertifiedDate();
	public APIDurationDto getDurationSinceCertified();
	public APIHorseCertifiedDisciplinesDto getCertified();
}
