/*
 * Implements the illness features on the server. Each menu is built from a horse's illness records
 * into view or detail objects, then sent to the player as a client-bound packet. Diagnosis is
 * gated by PlayerApprovalHandler between the acting player and the horse's owner. It then checks
 * and moves money from the owner to the player and optionally stores a note. Finally it marks the
 * owner aware of the illness. IllnessSession decides which players may see the advanced illness
 * text.
 */
package com.sydalix.mod.horse.illness;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.approval.PlayerApprovalHandler;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.horse.illness.IllnessHorse;
import com.sydalix.core.horse.information.HorseIllnessViewInformation;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.IllnessMedicineAdapter;
import com.sydalix.core.illness.IllnessRepository;
import com.sydalix.core.illness.IllnessSession;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.item.IllnessDiagnosisTool;
import com.sydalix.mod.client.item.ModItems;
import com.sydalix.mod.packet.ClientBoundHorseIllnessDetailsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseIllnessViewMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.TextInputPrompt;
import com.sydalix.mod.util.ComponentUtil;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public class IllnessServiceImpl implements IllnessService {

    @Service
    private IllnessSession illnessSession;

    @Service
    private IllnessRepository illnessRepository;

    @Service
    private HorseRepository horseRepository;

    @Service
    private HorseTransformer horseTransformer;

    /**
     * Fetched once when the service is created and reused for every diagnosis.
     */
    private final PlayerApprovalHandler playerApprovalHandler = PlayerApprovalHandler.getInstance();

    @Override
    public Response giveDiagnosisToolToPlayer(OnlinePlayer player) {
      IllnessDiagnosisTool item = ModItems.getIllnessDiagnosisTool();
      ItemStack tool = new ItemStack(item);
      // The stack is named from the "illness.diagnosis-tool.name" label before being passed to
      // m_36054_.
      tool.m_41714_(ComponentUtil.buildColoredTextComponent(I18n.getLabel("illness.diagnosis-tool.name")));
      player.serverPlayer().m_150109_().m_36054_(tool);
      return ResponseFactory.success();
    }

    @Override
    public void showDiagnosedIllnessMenu(ECPlayer player, EQHorse horse) {
      HorseSimple simple = horseTransformer.toSimple(horse);
      // Only uncured illnesses the owner is aware of are listed, with costs hidden and the packet
      // flag false.
      List<IllnessHorse> illnesses = horse.getIllness().getUncuredOwnerIsAwareOf();
      List<HorseIllnessViewInformation> illnessViews = illnesses.stream()
          .map(i -> buildIllnessViewInfo(player, i, false)).toList();
      ClientBoundHorseIllnessViewMenuOpenPacket packet = new ClientBoundHorseIllnessViewMenuOpenPacket(simple, illnessViews, false);
      player.sendPacket(packet);
    }

  @Override
  public void showIllnessDiagnosisMenu(ECPlayer player, EQHorse horse) {
    HorseSimple simple = horseTransformer.toSimple(horse);
    // The diagnosis menu keeps uncured illnesses that need diagnosis and that this player may see
    // advanced information for. Costs are shown and the packet flag is true.
    List<HorseIllnessViewInformation> illness = horse.getIllness().getUncured().stream()
        .filter(i -> i.getIllness().isDiagnosisNeeded())
        .filter(i -> illnessSession.canSeeAdvancedIllnessInformation(player, i.getIllness()))
        .map(i -> buildIllnessViewInfo(player, i, true)).toList();
    ClientBoundHorseIllnessViewMenuOpenPacket packet = new ClientBoundHorseIllnessViewMenuOpenPacket(simple, illness, true);
    player.sendPacket(packet);
  }

  @Override
  public Response showIllnessDetails(ECPlayer player, int horseId, int illnessId) {
    EQHorse horse = horseRepository.findByKey(horseId);
    Optional<IllnessHorse> illnessRecord = horse.getIllness().getCurrentRecordForIllness(illnessId);
    // An empty record means the horse has no current case of this illness, answered with a failure
    // label.
    if (illnessRecord.isPresent()) {
      IllnessHorse illnessInfo = illnessRecord.get();
      HorseIllnessDetailsInfo details = buildInfo(illnessInfo);
      ClientBoundHorseIllnessDetailsMenuOpenPacket packet = new ClientBoundHorseIllnessDetailsMenuOpenPacket(details);
      player.sendPacket(packet);
      return ResponseFactory.success();
    }
    return ResponseFactory.fail(I18n.getLabel("illness.horse-does-not-have-illness"));
  }

  @Override
  public Response diagnoseIllness(ECPlayer player, int horseId, int illnessId) {
    EQHorse horse = horseRepository.findByKey(horseId);
    Illness illness = illnessRepository.findByKey(illnessId);
    double cost = illness.getDiagnosisCost();
    ECPlayer owner = horse.getOwner();
    // The cost is read before approval so the approval message can show it formatted. The
    // diagnosis itself is deferred into the lambda handed to the handler.
    return playerApprovalHandler.executeWithApproval(player, owner,
        I18n.getLabel("illness.diagnose.approval-message", EconomyUtilities.formatCurrency(cost)),
        () -> diagnoseIllness(player, horse, illness, cost, owner));
  }

  private Response diagnoseIllness(ECPlayer player, EQHorse horse, Illness illness, double cost, ECPlayer owner) {
    boolean moneyTransferNeeded = moneyTransferNeeded(illness, player, owner);
    // The balance is checked before the note prompt, so an owner short of money fails without the
    // player being asked for a note.
    if (moneyTransferNeeded && !owner.getEconomy().hasBalance(cost)) {
      return ResponseFactory.fail(I18n.getLabel("illness.diagnose.owner-not-enough-money"));
    }
    // An empty result stores no note, but the diagnosis still goes ahead.
    Optional<String> note = TextInputPrompt.showTextInputPrompt(player,
        I18n.getLabel("illness.diagnose.title", illness.getName()),
        I18n.getLabel("illness.diagnose.enter-note"));
    if (moneyTransferNeeded) {
      try {
        // Money moves from the owner to the diagnosing player. If sendTo throws EconomyException,
        // the same not-enough-money failure is returned and no note or awareness is recorded.
        owner.getEconomy().sendTo(player, cost, I18n.getLabel("illness.diagnose.economy-transaction",
            illness.getName(), owner.getIgn()));
      } catch (EconomyException e) {
        return ResponseFactory.fail(I18n.getLabel("illness.diagnose.owner-not-enough-money"));
      }
    }
    note.ifPresent(s -> horse.getIllness().addNoteToIllness(illness, s));
    // Runs only after any payment has succeeded.
    horse.getIllness().makeAwareOfIllness(illness);
    return ResponseFactory.success(I18n.getLabel("illness.diagnose.title", illness.getName()),
        I18n.getLabel("illness.diagnose.success", illness.getName()));
  }

  /**
   * Example: a cost of 0 needs no transfer for anyone. A cost of 50 needs one only when the
   * diagnosing player is not the owner.
   */
  private boolean moneyTransferNeeded(Illness illness, ECPlayer player, ECPlayer owner) {
    if (illness.getDiagnosisCost() == 0) {
      return false;
    }
    return !player.equals(owner);
  }

  private HorseIllnessDetailsInfo buildInfo(IllnessHorse illnessHorse) {
    Illness illness = illnessHorse.getIllness();
    // Each medicine adapter is resolved to its medicine and reduced to an id and name pair.
    List<HorseIllnessDetailsInfo.MedicineInfo> medicines = illness.getMedicines().stream()
        .map(IllnessMedicineAdapter::getMedicine)
        .map(m -> new HorseIllnessDetailsInfo.MedicineInfo(m.getId(), m.getName())).toList();
    return new HorseIllnessDetailsInfo(illness.getId(), illness.getName(), illness.getDescription(),
        buildTimeString(DateUtils.durationSince(illnessHorse.getStartTime())), illnessHorse.getNotes(), medicines);
  }

  /**
   * The trained-player message is null for players without advanced access, and the cost string is
   * null when showCost is false.
   */
  private HorseIllnessViewInformation buildIllnessViewInfo(ECPlayer player, IllnessHorse illnessHorse, boolean showCost) {
    boolean canSeeAdvancedInformation = illnessSession.canSeeAdvancedIllnessInformation(player, illnessHorse.getIllness());
    return new HorseIllnessViewInformation(illnessHorse.getIllness().getId(), illnessHorse.getIllness().getName(),
        illnessHorse.getIllness().getDescription(), canSeeAdvancedInformation
        ? illnessHorse.getIllness().getMessageForTrainedPlayers() : null,
        buildTimeString(realTimeDurationHad(illnessHorse)), illnessHorse.getNotes(),
        showCost ? EconomyUtilities.formatCurrency(illnessHorse.getIllness().getDiagnosisCost()) : null,
        shouldOwnerBeAware(illnessHorse), illnessHorse.getCurePercentage());
  }

  private boolean shouldOwnerBeAware(IllnessHorse illnessHorse) {
    // True when the illness needs no diagnosis or this record is already marked aware.
    return !illnessHorse.getIllness().isDiagnosisNeeded() || illnessHorse.isAware();
  }

  private Duration realTimeDurationHad(IllnessHorse illnessHorse) {
    return DateUtils.durationSince(illnessHorse.getStartTime());
  }


  /**
   * Example: 2 days 5 hours 40 minutes gives "2 days 5 hours". Minutes are dropped and the plural
   * is always used, so one day reads "1 days".
   */
  public String buildTimeString(Duration duration) {
    long days = duration.toDays();
    long hours = duration.minusDays(days).toHours();
    return String.format("%d days %d hours", days, hours);
  }

}
