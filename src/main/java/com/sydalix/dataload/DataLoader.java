/*
 * Loads data for one module; module() gives the key it registers under.
 */
package com.sydalix.dataload;

public interface DataLoader {

    void loadData();

    DataLoadModule module();
}
