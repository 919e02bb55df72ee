/*
 * Creates and registers every SydaLix item when Forge fires the Item registry event on the mod
 * bus. Ten standalone items are kept in static fields and handed out through getters. Operation
 * tools instead go through the shared OperationToolItemCache, which names them and keeps them for
 * later lookup by name. Each item has to be created and named before the single registerAll call.
 * The getters may only be called after that event has run, or they throw.
 */
package com.sydalix.mod.client.item;

import java.util.Objects;

import net.minecraft.world.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/*
The class is used to register items to the game
They are created through events during the load phase of Minecraft
The registered items are also added to the SydaLix tab in creative mode
*/

@Mod.EventBusSubscriber(modid = "sydalix", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModItems {
	
	// Creates empty object references for items
	private static IllnessDiagnosisTool illnessDiagnosisTool = null ;
	private static BreedingTool breedingTool = null;
	private static ProvisionTool provisionTool = null;
	private static MedicineTool medicineTool = null;
	private static TackTool tackTool = null;
	private static HoofCleaningTool hoofCleaningTool = null;
	private static HorseBrush horseBrush = null;
	private static HorseCurryComb horseCurryComb = null;
	private static HorseRake horseRake = null;
	private static ProvisionBucket provisionBucket = null;

	/**
	 * Shared singleton; operation tools are not held in fields here, so other code reaches them
	 * through this cache by their registry path.
	 */
	private static final OperationToolItemCache operationToolItemCache = OperationToolItemCache.getInstance();

	/**
	 * Message of the NullPointerException that Objects.requireNonNull throws when a getter runs
	 * before onRegisterItems has assigned its field.
	 */
	private static final String ITEM_NOT_REGISTERED = "Item not registered";

	/**
	 * Each call builds new instances, replacing the static fields and any cache entries under the
	 * same names.
	 */
	@SubscribeEvent
	public static void onRegisterItems(RegistryEvent.Register<Item> event)
	{

		// Create items
		illnessDiagnosisTool = (IllnessDiagnosisTool) new IllnessDiagnosisTool()
				.setRegistryName("sydalix", "illness_diagnosis_tool");

		// setRegistryName returns the item typed as Item, so each cast restores the concrete class
		// the typed field needs; the path becomes the item id under the sydalix namespace.
		breedingTool = (BreedingTool) new BreedingTool()
				.setRegistryName("sydalix", "breeding_tool");

		// Class name and registry path differ here: ProvisionTool gets the id
		// sydalix:horse_feed_tool.
		provisionTool = (ProvisionTool) new ProvisionTool()
				.setRegistryName("sydalix", "horse_feed_tool");

		medicineTool = (MedicineTool) new MedicineTool()
				.setRegistryName("sydalix", "medicine_tool");

		tackTool = (TackTool) new TackTool()
				.setRegistryName("sydalix", "tack_tool");

		// Registered as horse_hoof_pick, a path that does not follow the class name
		// HoofCleaningTool.
		hoofCleaningTool = (HoofCleaningTool) new HoofCleaningTool()
				.setRegistryName("sydalix", "horse_hoof_pick");

		horseBrush = (HorseBrush) new HorseBrush()
				.setRegistryName("sydalix", "horse_brush");

		horseCurryComb = (HorseCurryComb) new HorseCurryComb()
				.setRegistryName("sydalix", "horse_curry_comb");

		horseRake = (HorseRake) new HorseRake()
				.setRegistryName("sydalix", "horse_rake");

		// The registry name is "bucket" within the sydalix namespace, so it does not clash
		// with the vanilla bucket.
		provisionBucket = (ProvisionBucket) new ProvisionBucket()
				.setRegistryName("sydalix", "bucket");

		// Operation Items

		var acupunctureTool = operationToolItemCache.register("acupuncture_tool", new AcupunctureTool());
		// register sets the registry path, stores the tool in the cache under that same path and
		// returns it with its own type, so these locals can go straight into registerAll.
		var cuppingTool = operationToolItemCache.register("cupping_tool", new CuppingTool());
		var massageTool = operationToolItemCache.register("massage_tool", new MassageTool());
		var saddleFitTool = operationToolItemCache.register("saddle_fit_tool", new SaddleFitTool());
		var saddleUnfitTool = operationToolItemCache.register("saddle_unfit_tool", new SaddleUnfitTool());
		var chiroTreatmentTool = operationToolItemCache.register("chiro_treatment_tool", new ChiroTreatmentTool());
		var bitFitTool = operationToolItemCache.register("bit_fit_tool", new BitFitTool());

		var oralExamTool = operationToolItemCache.register("oral_exam_tool", new OralExamTool());
		var teethFloatTool = operationToolItemCache.register("teeth_float_tool", new TeethFloatTool());
		var wolfTeethTool = operationToolItemCache.register("wolf_teeth_tool", new WolfTeethTool());

		var customShoeFitTool = operationToolItemCache.register("custom_shoe_fit_tool", new CustomShoeFitTool());
		var professionalHoofCleanTool = operationToolItemCache.register("professional_hoof_clean_tool", new ProfessionalHoofCleanTool());
		var hoofDiagnosticTool = operationToolItemCache.register("hoof_diagnostic_tool", new HoofDiagnosticTool());
		// Cache key and registry path are professional_hoof_trim_tool, so lookups by name must use
		// that string, not hoof_trim_tool.
		var hoofTrimTool = operationToolItemCache.register("professional_hoof_trim_tool", new HoofTrimTool());

		var shoeColdTool = operationToolItemCache.register("shoe_cold_tool", new ShoeColdTool());
		var shoeHotTool = operationToolItemCache.register("shoe_hot_tool", new ShoeHotTool());
		var unshoeTool = operationToolItemCache.register("unshoe_tool", new UnshoeTool());

		// Keyed as fertility_check_tool; as for every tool here, the cache key is the registry
		// path rather than the class name.
		var fertilityExamTool = operationToolItemCache.register("fertility_check_tool", new FertilityExamTool());
		var hereditaryExamTool = operationToolItemCache.register("hereditary_exam_tool", new HereditaryExamTool());
		var incestPedigreeTool = operationToolItemCache.register("incest_pedigree_tool", new IncestPedigreeTool());
		var geneticLabReportTool = operationToolItemCache.register("genetic_lab_report_tool", new GeneticLabReportTool());
		var offspringExamTool = operationToolItemCache.register("offspring_exam_tool", new OffspringExamTool());

		var nutritionistCheckTool = operationToolItemCache.register("nutritionist_check_tool", new NutritionistCheckTool());
		var dietPlanTool = operationToolItemCache.register("diet_plan_tool", new DietPlanTool());
		var hayAnalysisTool = operationToolItemCache.register("hay_analysis_tool", new HayAnalysisTool());
		var weightCheckTool = operationToolItemCache.register("weight_check_tool", new WeightCheckTool());

		var cSectionTool = operationToolItemCache.register("c_section_tool", new CSectionTool());
		var geldingTool = operationToolItemCache.register("gelding_tool", new GeldingTool());
		var microchipTool = operationToolItemCache.register("microchip_tool", new MicrochipTool());
		var vaccinationTool = operationToolItemCache.register("vaccination_tool", new VaccinationTool());
		var wormerTool = operationToolItemCache.register("wormer_tool", new WormerTool());

		// Register items
		event.getRegistry().registerAll(
			illnessDiagnosisTool,
			breedingTool,
			provisionTool,
			medicineTool,
			tackTool,
			hoofCleaningTool,
			horseBrush,
			horseCurryComb,
			horseRake,
			provisionBucket,

			acupunctureTool,
			cuppingTool,
			massageTool,
			saddleFitTool,
			saddleUnfitTool,
			chiroTreatmentTool,
			bitFitTool,


			oralExamTool,
			teethFloatTool,
			wolfTeethTool,


			customShoeFitTool,
			professionalHoofCleanTool,
			hoofDiagnosticTool,
			hoofTrimTool,
			shoeColdTool,
			shoeHotTool,
			unshoeTool,

			fertilityExamTool,
			hereditaryExamTool,
			incestPedigreeTool,
			geneticLabReportTool,
			offspringExamTool,

			nutritionistCheckTool,
			dietPlanTool,
			hayAnalysisTool,
			weightCheckTool,


			cSectionTool,
			geldingTool,
			microchipTool,
			vaccinationTool,
			wormerTool
		);
	}

	// Returns references to the items
	public static IllnessDiagnosisTool getIllnessDiagnosisTool() {
		// Throws NullPointerException with ITEM_NOT_REGISTERED if called before onRegisterItems;
		// the other nine getters follow the same pattern.
		return Objects.requireNonNull(illnessDiagnosisTool, ITEM_NOT_REGISTERED);
	}

	public static BreedingTool getBreedingTool() {
		return Objects.requireNonNull(breedingTool, ITEM_NOT_REGISTERED);
	}

	public static ProvisionTool getProvisionTool()
	{
		return Objects.requireNonNull(provisionTool, ITEM_NOT_REGISTERED);
	}

	public static MedicineTool getMedicineTool(){
		return Objects.requireNonNull(medicineTool, ITEM_NOT_REGISTERED);
	}

	public static TackTool getTackTool() {
		return Objects.requireNonNull(tackTool, ITEM_NOT_REGISTERED);
	}

	/**
	 * Returns the item whose id is sydalix:horse_hoof_pick.
	 */
	public static HoofCleaningTool getHoofCleaningTool() {
		return Objects.requireNonNull(hoofCleaningTool, ITEM_NOT_REGISTERED);
	}

	public static HorseBrush getHorseBrush() {
		return Objects.requireNonNull(horseBrush, ITEM_NOT_REGISTERED);
	}

	public static HorseCurryComb getHorseCurryComb() {
		return Objects.requireNonNull(horseCurryComb, ITEM_NOT_REGISTERED);
	}

	public static HorseRake getHorseRake() {
		return Objects.requireNonNull(horseRake, ITEM_NOT_REGISTERED);
	}

	/**
	 * Returns the item whose id is sydalix:bucket, which is kept apart from the vanilla bucket by
	 * its namespace.
	 */
	public static ProvisionBucket getProvisionBucket() {
		return Objects.requireNonNull(provisionBucket, ITEM_NOT_REGISTERED);
	}

	/**
	 * Private so that the class, which has only static members, is not instantiated from outside.
	 */
	private ModItems() {
	}
}
