/*
 * Registers horses with registration organizations and answers lookups about existing
 * registrations. A registration first checks that the horse has no registration, cleans and
 * validates the show name, and runs the organization's optional Groovy condition script. It then
 * withdraws the price from the owner's economy and, under a shared lock, assigns the show-name
 * number and the organization's registration number and saves both. Readers rebuild the displayed
 * registration number and show name from the stored record each time, and lookup by registration
 * number parses it back into an organization prefix and a number.
 */
package com.sydalix.core.horse.registration;

import com.sydalix.cdi.Service;
import com.sydalix.common.ColorsHelper;
import com.sydalix.common.StringCheck;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.romannumeral.RomanNumeral;
import com.sydalix.common.romannumeral.RomanNumeralDigit;
import com.sydalix.common.romannumeral.RomanNumeralUtil;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.blockedphrase.BlockedPhraseService;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseConstants;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganization;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationRepository;
import com.sydalix.core.registrationorganization.OrganizationInfo;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;

import java.util.Date;
import java.util.Objects;
import java.util.Optional;

public class HorseRegistrationSessionImpl implements HorseRegistrationSession {

  @Service
  private HorseRegistrationOrganizationRepository horseRegistrationOrganizationRepository;

  @Service
  private HorseRegistrationRepository horseRegistrationRepository;

  @Service
  private HorseRepository horseRepository;

  @Service
  private BlockedPhraseService blockedPhraseService;

  @Service
  private PlayerRepository playerRepository;

  @Service
  private PlayerTransformer playerTransformer;

  /**
   * Guards counting existing show names and reading then incrementing the organization's next
   * registration number, so concurrent registrations through this instance cannot take the same
   * numbers; the money is withdrawn before the lock is taken.
   */
  private final Object lock = new Object();

  @Override
  public HorseRegistrationResponse registerHorseWithOrganization(EQHorse horse, int organizationId,
      String showName) throws EconomyException, HorseRegistrationException {
    // A null show name fails here, before any repository lookup or charge.
    Objects.requireNonNull(showName, "Must provide a show name");

    // Initial checks
    ensureHorseNotAlreadyRegistered(horse);

    // Ensure the show name is valid
    showName = showName.trim();
    // The cleaned name is the one validated, counted and stored as the base show name, so colour
    // codes or extra spaces cannot make two entries of the same name count separately.
    showName = ColorsHelper.stripColorsAndFormatting(showName);
    showName = StringUtils.removeExtraSpaces(showName);
    ensureShowNameValid(showName);

    // Make sure the organization's condition checks pass
    HorseRegistrationOrganization organization =
        horseRegistrationOrganizationRepository.findByKey(organizationId);
    // The condition script runs before the withdrawal, so a horse that fails it is never charged;
    // if the withdrawal throws EconomyException, nothing is saved.
    ensureConditionCheckPasses(organization, horse);

    // Take the registration cost
    horse.getOwner().getEconomy().withdraw(organization.getPrice(), I18n
        .getLabel("horse.registration-office.economy-transaction", horse.getName(),
            organization.getName()),
        "Horse Registration");

    HorseRegistrationResponse response;

    // Save the registration and build the response
    synchronized (lock) {
      // Counting inside the lock keeps the count and the saved record consistent: with two
      // registrations already sharing the base name, this one gets 3.
      int number = getNextNumberForShowName(showName);
      HorseRegistration registration =
          new HorseRegistration(horse.getId(), organization.getId() // Horse and org  id
              , organization.getNextRegistrationNumber() // Org registration number
              , System.currentTimeMillis() // Registration date
              , showName // Base show name without any roman numeral
              , number // Unique number
              , horse.getOwnerId() // Registering player's ID
          );
      // The record returned by the repository replaces the local one, and later steps build their
      // text from it.
      registration = horseRegistrationRepository.add(registration);

      // Uplift the org registration number
      organization.setNextRegistrationNumber(organization.getNextRegistrationNumber() + 1);
      // The registration already holds the old value, so with a next number of 42 this horse gets
      // 42 and the organization is saved with 43.
      organization.save();

      String registrationNumber = buildRegistrationNumber(organization, registration);
      String finalShowName = buildShowName(registration);

      response = new HorseRegistrationResponse(registrationNumber, finalShowName);
    }
    return response;
  }

  /**
   * Preview only: no validation, cleaning or lock. The name is counted exactly as passed, and the
   * result can change if another horse registers the same name first.
   */
  @Override
  public String getPossibleShowName(String showName) {
    int number = getNextNumberForShowName(showName);
    RomanNumeral numeral = new RomanNumeral(number);
    showName = StringUtils.capitaliseString(showName) + " " + numeral.getNumeralValue();

    return normaliseShowName(showName);
  }

  @Override
  public Optional<HorseRegistrationOrganization> getHorsesOrganization(EQHorse horse) {
    Optional<HorseRegistration> registration =
        horseRegistrationRepository.findByKeyIfExists(horse.getId());
    if (registration.isPresent()) {
      HorseRegistrationOrganization organization = horseRegistrationOrganizationRepository
          .findByKey(registration.get().getOrganizationId());
      // ofNullable turns a missing organization for an existing registration into an empty result
      // rather than an exception.
      return Optional.ofNullable(organization);
    }
    return Optional.empty();
  }

  /**
   * Registrations are looked up by horse id, so a horse with any registration is refused, and the
   * message names the organization it already belongs to.
   */
  private void ensureHorseNotAlreadyRegistered(EQHorse horse) throws HorseRegistrationException {
    Optional<HorseRegistration> existingRegistration =
        horseRegistrationRepository.findByKeyIfExists(horse.getId());
    if (existingRegistration.isPresent()) {
      HorseRegistrationOrganization organization = horseRegistrationOrganizationRepository
          .findByKey(existingRegistration.get().getOrganizationId());

      throw new HorseRegistrationException(I18n
          .getLabel("horse.registration-office.already-registered", organization.getName()));
    }
  }

  /**
   * Checks run in a fixed order and stop at the first failure: blank, too long, characters other
   * than letters and spaces, a trailing Roman numeral, then blocked phrases.
   */
  private void ensureShowNameValid(String showName) throws HorseRegistrationException {
    if (showName.isBlank()) {
      throw new HorseRegistrationException(I18n.getLabel("horse.show-name.validation.no-value"));
    }
    if (showName.length() > HorseConstants.MAXIMUM_SHOW_NAME_LENGTH) {
      throw new HorseRegistrationException(I18n.getLabel("horse.show-name.validation.too-long",
          HorseConstants.MAXIMUM_SHOW_NAME_LENGTH));
    }
    if (!StringCheck.isAlphabeticAllowSpaces(showName)) {
      throw new HorseRegistrationException(
          I18n.getLabel("horse.show-name.validation.invalid-character"));
    }
    // A user-supplied numeral is refused because buildShowName appends its own numeral to the base
    // name.
    if (hasRomanNumeralSuffix(showName)) {
      throw new HorseRegistrationException(
          I18n.getLabel("horse.show-name.validation.no-numerals-suffix"));
    }
    if (blockedPhraseService.containsBlockedPhrase(showName)) {
      throw new HorseRegistrationException(
          I18n.getLabel("horse.show-name.validation.blocked-phrase"));
    }
  }

  /**
   * Only the last space-separated word is tested, so "Star II" is rejected while a single word
   * such as "Vi" is never treated as a suffix.
   */
  private boolean hasRomanNumeralSuffix(String showName) {
    String[] parts = showName.split(" ");
    if (parts.length <= 1) {
      // The name is only one word
      return false;
    }
    String suffix = parts[parts.length - 1];
    return RomanNumeralUtil.isRomanNumerals(suffix);
  }

  /**
   * Returns one more than the number of stored registrations with this base name; a name never
   * used before gets 1.
   */
  private int getNextNumberForShowName(String showName) {
    int showNameCount = horseRegistrationRepository.findCountWithBaseShowName(showName);
    return showNameCount + 1;
  }

  private void ensureConditionCheckPasses(HorseRegistrationOrganization organization,
      EQHorse horse) throws HorseRegistrationException {
    // A blank script means the organization sets no condition, so every horse passes.
    if (organization.getConditionScript().isBlank()) {
      // There is no condition
      return;
    }
    APIHorseDtoImpl dto = new APIHorseDtoImpl(horse);
    try {
      RuleScriptResponse result = GroovyRuleScriptExecutor
          .start(organization.getConditionScript()) //
          .withHorse(dto) //
          .execute() //
          .result();

      // Only an explicit FALSE fails the check; a null success value lets the registration
      // continue. The script's prompt supplies the message and title shown to the player.
      if (Boolean.FALSE.equals(result.success())) {
        throw new HorseRegistrationException( //
            result.promptRequest().getMessage(), //
            result.promptRequest().getTitle());
      }
    } catch (GroovyException ex) {
      log.error("Error running script", ex);
      throw new HorseRegistrationException(
          "The registration conditions for this organization could not be checked");
    }
  }

  /**
   * Combines the registration record, its organization and the registering player into one view,
   * with the stored millisecond timestamp turned into a Date.
   */
  @Override
  public Optional<HorseRegistrationInfo> getHorsesRegistrationInfo(EQHorse horse) {
    Optional<HorseRegistration> registrationForHorse =
        horseRegistrationRepository.findByKeyIfExists(horse.getId());
    if (registrationForHorse.isPresent()) {
      HorseRegistrationOrganization organization = horseRegistrationOrganizationRepository
          .findByKey(registrationForHorse.get().getOrganizationId());
      OrganizationInfo organizationInfo = new OrganizationInfo(organization.getId(),
          organization.getName(), organization.getDescription());

      CorePlayer registeringPlayer =
          playerRepository.findByKey(registrationForHorse.get().getRegisteredByPlayerId());

      HorseRegistrationInfo horseRegistrationInfo =
          new HorseRegistrationInfo(organizationInfo, horse,
              buildRegistrationNumber(organization, registrationForHorse.get()),
              buildShowName(registrationForHorse.get()),
              new Date(registrationForHorse.get().getRegistrationDate()), registeringPlayer);
      return Optional.of(horseRegistrationInfo);
    }
    return Optional.empty();
  }

  @Override
  public Optional<String> getHorsesRegistrationNumber(EQHorse horse) {
    Optional<HorseRegistration> registrationForHorse =
        horseRegistrationRepository.findByKeyIfExists(horse.getId());
    if (registrationForHorse.isPresent()) {
      HorseRegistrationOrganization organization = horseRegistrationOrganizationRepository
          .findByKey(registrationForHorse.get().getOrganizationId());

      String number = buildRegistrationNumber(organization, registrationForHorse.get());
      return Optional.of(number);
    }
    return Optional.empty();
  }

  @Override
  public Optional<HorseRegistrationCertificateDetails> getHorsesRegistrationCertificateDetails(
      EQHorse horse) {
    // Reuses the full registration info, so an unregistered horse yields an empty result without
    // building anything.
    Optional<HorseRegistrationInfo> infoOptional = getHorsesRegistrationInfo(horse);
    return infoOptional.map(info -> buildDetails(horse, info));
  }

  private HorseRegistrationCertificateDetails buildDetails(EQHorse horse,
      HorseRegistrationInfo info) {
    // The breed comes from the horse passed in, while every other field is read from the assembled
    // info.
    String breed = horse.getBreed().getDisplayString();
    return new HorseRegistrationCertificateDetails(info.organization(), //
        info.horse().getId(), //
        info.registrationNumber(), //
        playerTransformer.toSimple(info.horse().getOwner().getCorePlayer()), //
        info.showName(), //
        info.horse().getHorseGender(), //
        info.horse().getBirthTime(), //
        info.registrationDate(), //
        playerTransformer.toSimple(info.registeringPlayer().getCorePlayer()), //
        breed);
  }

  private String buildRegistrationNumber(HorseRegistrationOrganization organization,
      HorseRegistration horseRegistration) {
    // Guards against pairing a record with another organization's prefix, which would print a
    // number that does not look up back to this horse.
    if (organization.getId() != horseRegistration.getOrganizationId()) {
      throw new IllegalArgumentException("Organization and registration do not match");
    }

    // Zero-pads the number to six digits: prefix "ABC" and number 42 give "ABC-000042"; numbers
    // above six digits print in full.
    return String.format(//
        "%s-%06d", //
        organization.getRegistrationNumberPrefix(), //
        horseRegistration.getRegistrationNumber() //
    );
  }

  @Override
  public Optional<String> getHorsesShowName(EQHorse horse) {
    Optional<HorseRegistration> registrationForHorse =
        horseRegistrationRepository.findByKeyIfExists(horse.getId());
    return registrationForHorse.map(this::buildShowName);
  }

  /**
   * Capitalises the stored base name and appends the numeral for its number: "star" with number 2
   * becomes "Star II", and with number 1 "Star I", which normaliseShowName shortens to "Star".
   */
  private String buildShowName(HorseRegistration horseRegistration) {
    RomanNumeral numeral = new RomanNumeral(horseRegistration.getShowNameNumber());
    String showName = StringUtils.capitaliseString(horseRegistration.getShowName()) + " "
        + numeral.getNumeralValue();
    return normaliseShowName(showName);
  }

  private String normaliseShowName(String showName) {
    // Removes the last two characters, the space and the "I"; "Star II" ends in "II", not " I", so
    // it keeps its numeral.
    if (showName.endsWith(" " + RomanNumeralDigit.I.name())) {
      // The first horse with a show name gets no numeral suffix
      return showName.substring(0, showName.length() - 2);
    }
    return showName;
  }

  @Override
  public boolean isRegistered(EQHorse horse) {
    Optional<HorseRegistration> registrationForHorse =
        horseRegistrationRepository.findByKeyIfExists(horse.getId());
    return registrationForHorse.isPresent();
  }

  @Override
  public Optional<HorseRegistrationCertificateDetails> lookupHorseRegistration(
      String registrationNumber) {
    Optional<EQHorse> horse = findHorseByRegistrationNumber(registrationNumber);
    if (horse.isPresent()) {
      return getHorsesRegistrationCertificateDetails(horse.get());
    }
    return Optional.empty();
  }

  /**
   * Any IllegalArgumentException inside the try, whether from parsing or a lookup, becomes an
   * empty result, as do an unknown prefix and an unknown number.
   */
  @Override
  public Optional<EQHorse> findHorseByRegistrationNumber(String registrationNumber) {
    try {
      RegistrationNumber registrationNumberDetails = parseRegistrationNumber(registrationNumber);
      Optional<HorseRegistrationOrganization> organisation =
          horseRegistrationOrganizationRepository.findByPrefix(registrationNumberDetails.prefix());
      if (organisation.isPresent()) {
        Optional<HorseRegistration> registration =
            horseRegistrationRepository.findByOrganisationAndIdNumber(organisation.get().getId(),
                registrationNumberDetails.idNumber());
        if (registration.isPresent()) {
          EQHorse horse = horseRepository.findByKey(registration.get().getHorseId());
          return Optional.of(horse);
        }
      }
      return Optional.empty();
    } catch (IllegalArgumentException ex) {
      return Optional.empty();
    }
  }

  /**
   * Holds the two halves of a registration number after parsing.
   */
  private record RegistrationNumber(String prefix, int idNumber) {
  }

  /**
   * Splits on "-": "ABC-000042" gives prefix "ABC" and number 42, and any parts after the second
   * are ignored. "ABC-" splits into one part and throws; a non-numeric number throws
   * NumberFormatException, a subclass of IllegalArgumentException, so the caller's catch handles
   * both.
   */
  private RegistrationNumber parseRegistrationNumber(String registrationNumber) {
    if (!registrationNumber.contains("-")) {
      throw new IllegalArgumentException();
    }
    String[] parts = registrationNumber.split("-");
    if (parts.length < 2) {
      throw new IllegalArgumentException();
    }
    String prefix = parts[0];
    int idNumber = Integer.parseInt(parts[1]);
    return new RegistrationNumber(prefix, idNumber);
  }

  /**
   * Used by ensureConditionCheckPasses to record script failures.
   */
  private static final Log log = Log.getLogger(HorseRegistrationSessionImpl.class.getName());

}
