/*
 * Maps association entities to and from the HORSE_ACTION_ASSOCIATION table through the Query
 * builder. Inserts write all four columns. Reads select every row and rebuild each entity via
 * getFromResultRow. Updates change only the VALUE column of the row matched by horse id and both
 * action types, the same three fields that make up the entity's key. Nothing here deletes a row or
 * looks up a single one.
 */
package com.sydalix.core.horse.action.association;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.HorseActionType;

import java.util.List;

public class HorseActionAssociationDatabase implements RepositoryDatasource<HorseActionAssociation, HorseActionAssociationKey> {

  /**
   * These names are shared by insert, row mapping and update, so renaming one must be done in all
   * three.
   */
  private static final String COLUMN_HORSE_ID = "HORSE_ID";
  private static final String COLUMN_SOURCE_ACTION_IDENTIFIER = "SOURCE_ACTION_IDENTIFIER";
  private static final String COLUMN_TARGET_ACTION_IDENTIFIER = "TARGET_ACTION_IDENTIFIER";
  private static final String COLUMN_VALUE = "VALUE";

  @Override
  public void create(HorseActionAssociation horseActionAssociation) {
    Query.insertInto("HORSE_ACTION_ASSOCIATION")
        .columns(
            QueryColumn.column(COLUMN_HORSE_ID, horseActionAssociation.getHorseId()),
            QueryColumn.column(COLUMN_SOURCE_ACTION_IDENTIFIER, horseActionAssociation.getSourceActionType()),
            QueryColumn.column(COLUMN_TARGET_ACTION_IDENTIFIER, horseActionAssociation.getTargetActionType()),
            QueryColumn.column(COLUMN_VALUE, horseActionAssociation.getValue())
        )
        .execute();
  }

  @Override
  public List<HorseActionAssociation> retrieveAll() {
    return Query.selectAllFrom("HORSE_ACTION_ASSOCIATION")
        .getList(this::getFromResultRow);
  }

  /**
   * Rows are rebuilt through the public constructor, so a row whose source and target identifiers
   * are equal makes the mapper throw IllegalArgumentException.
   */
  private HorseActionAssociation getFromResultRow(ResultRow row) {
    int horseId = row.getInt(COLUMN_HORSE_ID);
    HorseActionType sourceAction = row.getEnum(COLUMN_SOURCE_ACTION_IDENTIFIER, HorseActionType.class);
    HorseActionType targetAction = row.getEnum(COLUMN_TARGET_ACTION_IDENTIFIER, HorseActionType.class);
    float value = row.getFloat(COLUMN_VALUE);

    return new HorseActionAssociation(horseId, sourceAction, targetAction, value);
  }

  @Override
  public void update(HorseActionAssociation horseActionAssociation) {
    // Key columns appear only in the where clause, so this path can never change a horse id or
    // action type, which keeps the key immutable.
    Query.update("HORSE_ACTION_ASSOCIATION")
        .set(
            QueryColumn.column(COLUMN_VALUE, horseActionAssociation.getValue())
        )
        .where(
            QueryColumn.column(COLUMN_HORSE_ID, horseActionAssociation.getHorseId()),
            QueryColumn.column(COLUMN_SOURCE_ACTION_IDENTIFIER, horseActionAssociation.getSourceActionType()),
            QueryColumn.column(COLUMN_TARGET_ACTION_IDENTIFIER, horseActionAssociation.getTargetActionType())
        )
        .execute();
  }
}
