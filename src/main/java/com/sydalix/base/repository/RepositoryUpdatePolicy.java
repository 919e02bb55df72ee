package com.sydalix.base.repository;

/**
 * <p>The update policy to use when adding objects to a repository.</p>
 */
public enum RepositoryUpdatePolicy{

  /**
   * <p>Completely replace the object in the repository.</p>
   */
  REPLACE,

  /**
   * <p>Update the object in place by copying the data of the object into the original reference if it
   * exists within the repository.  If it does not exist in the repository, simply perform an add.</p>
   */
  UPDATE,

  /**
   * <p>Do not add the object to the repository, even if one with the current UUID already exists within it.</p>
   */
  UPDATE_NOT_ALLOWED

}
