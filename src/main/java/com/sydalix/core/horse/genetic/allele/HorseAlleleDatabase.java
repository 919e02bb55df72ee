/*
 * Persists HorseAllele rows in the HORSE_ALLELE table as the repository's datasource. create
 * inserts one row per entity holding horse id, allele id and dominance, and retrieveAll reads
 * every row back into entities.
 */
package com.sydalix.core.horse.genetic.allele;

import static com.sydalix.base.database.Query.insertInto;
import static com.sydalix.base.database.Query.selectAllFrom;
import static com.sydalix.base.database.QueryColumn.column;

import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.Dominance;

import java.util.List;

public class HorseAlleleDatabase implements RepositoryDatasource<HorseAllele, HorseAlleleKey> {

  private static final String COLUMN_HORSE_ID = "HORSE_ID";
  private static final String COLUMN_ALLELE_ID = "ALLELE_ID";
  /**
   * The insert and the row mapper share these three names, so a renamed column must be changed for
   * both.
   */
  private static final String COLUMN_DOMINANCE = "DOMINANCE";

  @Override
  public void create(final HorseAllele horseAllele) {
    insertInto("HORSE_ALLELE")
        .columns(
            column(COLUMN_HORSE_ID, horseAllele.getHorseId()),
            column(COLUMN_ALLELE_ID, horseAllele.getAlleleId()),
            column(COLUMN_DOMINANCE, horseAllele.getDominance())
        )
        .execute();
  }

  @Override
  public List<HorseAllele> retrieveAll() {
    // Reads the whole table without filtering by horse; per-horse selection is done through
    // HorseAlleleRepository's horse-id index.
    return selectAllFrom("HORSE_ALLELE")
        .getList(this::getFromResultRow);
  }

  private HorseAllele getFromResultRow(final ResultRow row) {
    final int horseId = row.getInt(COLUMN_HORSE_ID);
    final int alleleId = row.getInt(COLUMN_ALLELE_ID);
    // The enum reader turns the stored column back into the Dominance value that create wrote.
    final Dominance dominance = row.getEnum(COLUMN_DOMINANCE, Dominance.class);

    return new HorseAllele(horseId, alleleId, dominance);
  }
}
