/*
 * Serves API requests to create or look up horses. createHorse validates the request and turns its
 * API-level owner, gender, allele and coat values into core types via the injected transformers
 * and enum lookups. It then assembles a HorseCreateRequest with the builder and hands it to
 * HorseCreateService. The resulting horse is wrapped in an APIHorseDtoImpl, as is the horse
 * getHorseById loads from the repository.
 */
package com.sydalix.core.horse;

import com.sydalix.api.common.APIAlleleDto;
import com.sydalix.api.common.APIHorseCreateRequestDto;
import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.groovy.APIHorseService;
import com.sydalix.cdi.Service;
import com.sydalix.common.Dominance;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.HorseGender;
import com.sydalix.common.HorseOrigin;
import com.sydalix.core.allele.AlleleConfig;
import com.sydalix.core.allele.AlleleTransformer;
import com.sydalix.core.horse.coat.HorseCoatDetails;
import com.sydalix.core.horse.create.HorseCreateRequest;
import com.sydalix.core.horse.create.HorseCreateService;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerTransformer;

import java.util.Map;
import java.util.Objects;

public class APIHorseServiceImpl implements APIHorseService {

	@Service
	private HorseRepository horseRepository;

	@Service
	private HorseCreateService horseCreateService;

	@Service
	private PlayerTransformer playerTransformer;

	@Service
	private AlleleTransformer alleleTransformer;

	@Override
	public APIHorseDto createHorse(APIHorseCreateRequestDto createRequest) {
		// Owner, name and gender are required and fail fast with NullPointerException naming the
		// missing field; several other fields are defaulted or skipped below when null.
		Objects.requireNonNull(createRequest);
		Objects.requireNonNull(createRequest.getOwner(), "Must supply an owner");
		Objects.requireNonNull(createRequest.getName(), "Must supply a name");
		Objects.requireNonNull(createRequest.getGender(), "Must supply a gender");
		CorePlayer owner = playerTransformer.fromDto(createRequest.getOwner());
		String name = createRequest.getName();
		HorseGender horseGender = HorseGender.valueOf(createRequest.getGender());
		// A missing age falls back to 0 months.
		int ageMonths = createRequest.getAgeMonths() != null ? createRequest.getAgeMonths() : 0;
		boolean bypassHorseLimit = createRequest.isBypassHorseLimit();
		Double finalWeight = createRequest.getFinalWeight();
		Double finalHeight = createRequest.getFinalHeight();
		HorseCreateRequest.Builder builder = HorseCreateRequest.Builder.start()
				.withOrigin(HorseOrigin.CUSTOM).withName(name).withOwner(owner).withGender(horseGender)
				.withAgeMonths(ageMonths).withBypassHorseLimit(bypassHorseLimit).withFinalWeight(finalWeight)
				.withFinalHeight(finalHeight);
		if (createRequest.getCurrentValue() != null) {
			builder.withCurrentValue(createRequest.getCurrentValue());
		}
		// Parents are set only as a pair: if just one of mother or father is given, both are
		// ignored.
		if (createRequest.getMother() != null && createRequest.getFather() != null) {
			builder.withParents(
					createRequest.getMother().getId(),
					createRequest.getFather().getId());
		}
		// Each allele DTO is resolved to its config and added by identifier, with the value string
		// parsed as a Dominance constant; an unknown spelling throws IllegalArgumentException.
		for (Map.Entry<APIAlleleDto, String> allele : createRequest.getAlleleDominanceMap().entrySet()) {
			AlleleConfig a = alleleTransformer.fromDto(allele.getKey());
			builder.withAllele(a.getIdentifier(), Dominance.valueOf(allele.getValue()));
		}
		// Coat details are built only when a color is given; the markings list is then read as
		// well, and the gray flag becomes a grayscale of 1 or 0.
		if (createRequest.getColor() != null) {
			HorseCoatDetails coatDetails = HorseCoatDetails.Builder.start()
					.withColor(HorseCoatColor.valueOf(createRequest.getColor()))
					.withMarkings(createRequest.getMarkings().stream().map(HorseCoatMarking::valueOf).toList())
					.withGrayScale(createRequest.isGray() ? 1f : 0f)
					.complete();
			builder.withCoatDetails(coatDetails);
		}
		// Trust, player ownership and immortality are always passed, unlike currentValue and
		// parents, which are set only when present.
		builder.withTrustLevel(createRequest.getOwnerTrustLevel());
		builder.withOwnedByPlayer(createRequest.isOwnedByPlayer());
		builder.withForceImmortal(createRequest.isForceImmortal());

		HorseCreateRequest horseCreateRequest = builder.complete();

		EQHorse horse = horseCreateService.createHorse(horseCreateRequest);
		return new APIHorseDtoImpl(horse);
	}


	@Override
	public APIHorseDto getHorseById(int id) {
		// The repository result is wrapped as it is; if findByKey returns null, the wrapper is
		// still created and its getters would then throw NullPointerException.
		EQHorse horse = horseRepository.findByKey(id);
		return new APIHorseDtoImpl(horse);
	}
}
