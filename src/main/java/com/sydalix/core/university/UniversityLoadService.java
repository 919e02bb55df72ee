/*
 * Fills every university repository when the data-load step reaches the university module. Each
 * repository is injected through @Service, and loadData calls load() on each one in a fixed
 * sequence. module() reports DataLoadModule.UNIVERSITY as the module this loader belongs to.
 * UniversitySystem triggers loadData from its onLoad hook.
 */
package com.sydalix.core.university;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.university.degree.UniversityDegreePlayerRepository;
import com.sydalix.core.player.university.module.UniversityModuleResultRepository;
import com.sydalix.core.university.book.UniversityBookRepository;
import com.sydalix.core.university.degree.UniversityDegreeRepository;
import com.sydalix.core.university.degreemodule.UniversityDegreeModuleRepository;
import com.sydalix.core.university.house.UniversityHouseRepository;
import com.sydalix.core.university.house.advisor.UniversityHouseAdvisorRepository;
import com.sydalix.core.university.house.point.UniversityHousePointRepository;
import com.sydalix.core.university.house.season.UniversityHouseSeasonRepository;
import com.sydalix.core.university.module.UniversityModuleRepository;
import com.sydalix.core.university.module.questions.UniversityModuleQuestionRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

/**
 * Services responsible for loading all the data for the University sub system
 */
public class UniversityLoadService implements DataLoader {

  @Service
  private UniversityDegreeRepository universityDegreeRepository;

  @Service
  private UniversityDegreePlayerRepository universityDegreePlayerRepository;

  @Service
  private UniversityDegreeModuleRepository universityDegreeModuleRepository;

  @Service
  private UniversityModuleRepository universityModuleRepository;

  @Service
  private UniversityModuleQuestionRepository universityModuleQuestionRepository;

  @Service
  private UniversityModuleResultRepository universityModuleResultRepository;

  @Service
  private UniversityHouseRepository universityHouseRepository;

  @Service
  private UniversityHousePointRepository universityHousePointRepository;

  @Service
  private UniversityHouseSeasonRepository universityHouseSeasonRepository;

  @Service
  private UniversityHouseAdvisorRepository universityHouseAdvisorRepository;

  @Service
  private UniversityBookRepository universityBookRepository;

  @Override
  public void loadData() {
    // Loads run one after another on the calling thread in the written order. An exception from
    // any load() propagates out of loadData, and the repositories after it are left unloaded.
    universityDegreeRepository.load();
    universityDegreePlayerRepository.load();
    universityDegreeModuleRepository.load();
    universityHouseRepository.load();
    universityModuleRepository.load();
    universityModuleQuestionRepository.load();
    universityModuleResultRepository.load();
    universityHousePointRepository.load();
    universityHouseSeasonRepository.load();
    universityHouseAdvisorRepository.load();
    universityBookRepository.load();
  }

  @Override
  public DataLoadModule module() {
    return DataLoadModule.UNIVERSITY;
  }
}
