/*
 * Exposes a horse's certified disciplines to the API as a list of APIDisciplineDto, with extra
 * methods to re-certify and to read the last certification time. The certified list is fetched
 * from the HorseDisciplineAccessor on first use and then cached in this instance. certify does not
 * refresh that cache.
 */
package com.sydalix.core.horse.discipline;

import com.sydalix.api.common.APIDisciplineDto;
import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseCertifiedDisciplinesDto;
import com.sydalix.api.common.APIHorseDisciplinesDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.discipline.Discipline;
import com.sydalix.core.discipline.DisciplineTransformer;

import java.util.AbstractList;
import java.util.Date;
import java.util.List;

public class APIHorseDisciplinesDtoImpl extends AbstractList<APIDisciplineDto> implements APIHorseDisciplinesDto {

    private final HorseDisciplineAccessor horseDisciplineAccessor;
    /**
     * Stays null until the first read; after ensureCertifiedLoaded fills it, later reads reuse the
     * same list.
     */
    private List<Discipline> certified = null;

    public APIHorseDisciplinesDtoImpl(HorseDisciplineAccessor horseDisciplineAccessor) {
        this.horseDisciplineAccessor = horseDisciplineAccessor;
    }

    @Override
    public List<APIDisciplineDto> certify() {
        List<Discipline> disciplines = horseDisciplineAccessor.certify();
        return disciplineTransformer.toDtoList(disciplines);
    }

    @Override
    public Date getCertifiedDate() {
        // A missing certification date is reported to API callers as null.
        return horseDisciplineAccessor.getLastCertifiedDate().orElse(null);
    }

    @Override
    public APIDurationDto getDurationSinceCertified() {
        return horseDisciplineAccessor.getDurationSinceCertified()
                .map(APIDurationDto::new)
                .orElse(null);
    }

    @Override
    public APIHorseCertifiedDisciplinesDto getCertified() {
        ensureCertifiedLoaded();
        // Each call wraps the cached list in a new map view, so all views share one list.
        return new APIHorseCertifiedDisciplinesDtoImpl(certified);
    }

    @Override
    public APIDisciplineDto get(int index) {
        ensureCertifiedLoaded();
        // An index outside the cached list's range throws IndexOutOfBoundsException, per the List
        // contract.
        Discipline discipline = certified.get(index);
        return disciplineTransformer.toDto(discipline);
    }

    @Override
    public int size() {
        ensureCertifiedLoaded();
        if (certified == null) {
            certified = horseDisciplineAccessor.getCertified();
        }
        return certified.size();
    }

    private void ensureCertifiedLoaded() {
        if (certified == null) {
            certified = horseDisciplineAccessor.getCertified();
        }
    }

    @Service
    private static DisciplineTransformer disciplineTransformer;
}
