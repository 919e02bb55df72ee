/*
 * Lists the body options available for horse creation as info records.
 */
package com.sydalix.core.horsecreate;

import java.util.List;

public interface HorseCreateBodyOptionSession {

    List<HorseCreateBodyOptionInfo> getOptions();
}
