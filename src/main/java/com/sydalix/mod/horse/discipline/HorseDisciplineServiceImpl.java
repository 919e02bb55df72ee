/*
 * Builds a horse's discipline menu and sends it to a player. The horse's certified disciplines are
 * each copied into a HorseDisciplineInfo. The horse is reduced to a HorseSimple by the injected
 * transformer. One ClientBoundHorseDisciplineMenuOpenPacket carrying both is sent to the player.
 */
package com.sydalix.mod.horse.discipline;

import com.sydalix.cdi.Service;
import com.sydalix.core.discipline.Discipline;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.packet.ClientBoundHorseDisciplineMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class HorseDisciplineServiceImpl implements HorseDisciplineService {

    @Service
    private HorseTransformer horseTransformer;

    public HorseDisciplineServiceImpl() {
    }

    @Override
    public void showHorsesDisciplinesMenu(OnlinePlayer player, EQHorse horse) {
        // the disciplines the horse is certified in
        List<Discipline> disciplines = horse.getDisciplines().getCertified();
        // convert to menu items
        List<HorseDisciplineInfo> infoList = disciplines.stream().map(discipline -> buildInfo(discipline)).toList();
        HorseSimple simple = horseTransformer.toSimple(horse);
        // The last certification is sent only while DISCIPLINE_CERTIFICATION is enabled; otherwise
        // the packet carries null in that slot.
        ClientBoundHorseDisciplineMenuOpenPacket packet = new ClientBoundHorseDisciplineMenuOpenPacket(simple,
                FeatureFlag.DISCIPLINE_CERTIFICATION.isEnabled() ? horse.getLastDisciplineCertification() : null,
                infoList);
        player.sendPacket(packet);
    }

    /**
     * One-to-one copy of the discipline's id, name and description, in the record's field order.
     */
    private HorseDisciplineInfo buildInfo(Discipline discipline) {
        return new HorseDisciplineInfo(discipline.getId(), discipline.getName(), discipline.getDescription());
    }
}
