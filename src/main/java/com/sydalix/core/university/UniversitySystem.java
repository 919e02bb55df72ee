/*
 * University subsystem hook that fills every university repository through UniversityLoadService
 * when the subsystem loads.
 */
package com.sydalix.core.university;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class UniversitySystem implements SubSystem {

  @Service
  private UniversityLoadService universityLoadService;

  @Override
  public void onLoad() {
    universityLoadService.loadData();
  }
}
