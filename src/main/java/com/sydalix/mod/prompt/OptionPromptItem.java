/*
 * Maps a value to a prompt id and name; the description defaults to null.
 */
package com.sydalix.mod.prompt;

public interface OptionPromptItem<T> {
  
  int getId();
  
  String getName();
  
  default String getDescription() {
    return null;
  }
  
  T getItem();
  
}
