package com.sydalix.settings;

import com.sydalix.common.ReflectionHelper;
import com.sydalix.logging.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * A Settings Component that can be reloaded during runtime.
 *
 * This class must be extended to allow giving static variables a dynamic value, or a more friendly description. The
 * friendly value can be used for consumers to know which setting needs to be altered.
 *
 * For Example:
 * <code>
 *     &#064;Setting("admin.cooldown")
 *     private static int cooldown = 2;
 *
 *     &#064;Setting("admin.password")
 *     &#064;SettingName("Admin password")
 *     private static String adminPassword = "password1";
 *
 *     &#064;Setting("reminder-time")
 *     &#064;SettingName("Reminder time")
 *     &#064;SettingDescription("The number of minutes of inactivity before a message appears")
 *     private static int reminderTime = 5;
 * </code>
 *
 * This class must be extended and have three methods implemented:
 *
 *     protected Optional&lt;SettingEntry&gt; getSettingFromDatasource(String settingKey)
 *     protected void persistNewSettingToDatasource(SettingEntry newSetting)
 *     protected void updateSettingInDatasource(SettingEntry updatedSetting)
 */
public abstract class SettingsController {
  /**
   * The first load() reports no updated keys. Later loads report keys whose field value changed.
   */
  private boolean initialLoadDone = false;

  /**
   *
   * @return list of keys of settings that have been updated. Empty if none were updated,
   *   empty if this is the first initialization of settings.
   * @throws IllegalAccessException if a setting field has an unsupported type
   */
  public List<String> load() throws IllegalAccessException {
    List<String> updatedKeys = new ArrayList<>(0);
    List<Field> fields = ReflectionHelper.scanFieldsAnnotatedWith(Setting.class);
    for (Field field : fields) {
      Setting keyAnnotation = field.getAnnotation(Setting.class);
      SettingName nameAnnotation = field.getAnnotation(SettingName.class);
      SettingDescription descriptionAnnotation = field.getAnnotation(SettingDescription.class);

      String key = keyAnnotation.value();
      String name = nameAnnotation != null ? nameAnnotation.value() : key;
      String description = descriptionAnnotation != null ? descriptionAnnotation.value() : key;

      if (Modifier.isStatic(field.getModifiers())) {
        Optional<SettingEntry> existingEntry = getSettingFromDatasource(key);

        // A stored value overrides the field's initial value. The entry is rewritten so that
        // annotation name and description changes reach the datasource, while the stored value is
        // kept.
        if (existingEntry.isPresent()) {
          boolean updated = setFieldValue(field, existingEntry.get().value());
          if (initialLoadDone && updated) {
            updatedKeys.add(key);
          }

          SettingEntry settingEntry = new SettingEntry(
            key,
            name,
            description,
            existingEntry.get().value()
          );
          this.updateSettingInDatasource(settingEntry);
        } else {
          // canAccess(null) is the form for static fields. Accessibility is restored afterwards.
          boolean canAccess = field.canAccess(null);
          if (!canAccess) {
            field.setAccessible(true);
          }

          // The field's initial value becomes the stored default via toString(), for example int 5
          // becomes "5". setFieldValue must be able to parse that text back. A null field is
          // stored as null.
          Object value = field.get(null);
          if (!canAccess) {
            field.setAccessible(false);
          }

          SettingEntry settingEntry = new SettingEntry(
            key,
            name,
            description,
            value != null ? value.toString() : null
          );
          this.persistNewSettingToDatasource(settingEntry);
        }
      } else {
        log.warn(
          "Setting {} on field {} in class {} is not static, so it will be ignored",
          key,
          field.getName(),
          field.getDeclaringClass().getName()
        );
      }
    }

    this.initialLoadDone = true;
    return Collections.unmodifiableList(updatedKeys);
  }

  /**
   * Sets the field to the parsed value. Returns true if the field's value changed.
   */
  private boolean setFieldValue(Field field, String value) throws IllegalAccessException {
    boolean canAccess = field.canAccess(null);
    if (!canAccess) {
      field.setAccessible(true);
    }

    try {
      Object currentValue;
      Object newValue;
      if (field.getType() == String.class) {
        currentValue = field.get(null);
        newValue = value;
        field.set(null, newValue);
        // Objects.equals is used because a String setting may hold null.
        return !Objects.equals(currentValue, newValue);
      } else if (field.getType() == Integer.class || field.getType() == int.class) {
        currentValue = field.get(null);
        newValue = Integer.parseInt(value);
        field.set(null, newValue);
        // Boxed equals compares values, so a stored "5" over a current 5 reports no change.
        return !currentValue.equals(newValue);
      } else if (field.getType() == Double.class || field.getType() == double.class) {
        currentValue = field.get(null);
        newValue = Double.parseDouble(value);
        field.set(null, newValue);
        // Double.equals treats NaN as equal to NaN, and 0.0 as different from -0.0.
        return !currentValue.equals(newValue);
      } else if (field.getType() == Long.class || field.getType() == long.class) {
        currentValue = field.get(null);
        newValue = Long.parseLong(value);
        field.set(null, newValue);
        return !currentValue.equals(newValue);
      } else if (field.getType() == Float.class || field.getType() == float.class) {
        currentValue = field.get(null);
        newValue = Float.parseFloat(value);
        field.set(null, newValue);
        return !currentValue.equals(newValue);
      } else if (field.getType() == Boolean.class || field.getType() == boolean.class) {
        currentValue = field.get(null);
        newValue = Boolean.parseBoolean(value);
        field.set(null, newValue);
        return !currentValue.equals(newValue);
      } else {
        throw new IllegalAccessException(String.format(
          "Field %s has an unsupported setting type %s",
          field.getName(),
          field.getType().getName()
        ));
      }
    } finally {
      // Accessibility is restored even when parsing throws.
      if (!canAccess) {
        field.setAccessible(false);
      }
    }

  }

  /**
   * Retrieve a setting by its key
   * @param settingKey
   * @return the stored setting, or empty if it is not stored yet
   */
  protected abstract Optional<SettingEntry> getSettingFromDatasource(String settingKey);

  /**
   * Persist a new setting to a database/file/resource.
   * @param newSetting
   */
  protected abstract void persistNewSettingToDatasource(SettingEntry newSetting);

  /**
   * Persist an updated setting to the datasource
   * @param updatedSetting
   */
  protected abstract void updateSettingInDatasource(SettingEntry updatedSetting);

  private static final Log log = Log.getLogger(SettingsController.class.getName());
}
