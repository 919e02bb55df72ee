/*
 * Stores JobInvoice objects in the JOB_INVOICE table through the Query builder: create inserts
 * every field but ID, retrieveAll converts each row with getFromResultRow, and update rewrites
 * only the status columns of the row with the invoice's ID. The column constants are shared by all
 * three, which keeps each column name in one place.
 */
package com.sydalix.core.job.invoice;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class JobInvoiceDatabase implements RepositoryDatasource<JobInvoice, Integer> {

	private static final String COLUMN_ID = "ID";
	private static final String COLUMN_TITLE = "TITLE";
	private static final String COLUMN_PLAYER_FROM_ID = "PLAYER_FROM_ID";
	private static final String COLUMN_PLAYER_TO_ID = "PLAYER_TO_ID";
	private static final String COLUMN_JOB_ID = "JOB_ID";
	private static final String COLUMN_PAYMENT_VALUE = "PAYMENT_VALUE";
	private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
	private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
	private static final String COLUMN_STATUS = "STATUS";
	private static final String COLUMN_STATUS_CHANGE_TIME = "STATUS_CHANGE_TIME";

	@Override
	public void create(JobInvoice jobInvoice) {
		// The ID column is left out so the database assigns it. executeGetGeneratedKey hands that
		// key to setId, so once create returns, the passed invoice carries its new id instead of
		// the 0 it may have been built with.
		Query.insertInto("JOB_INVOICE")
				.columns(QueryColumn.column(COLUMN_TITLE, jobInvoice.getTitle()),
						QueryColumn.column(COLUMN_PLAYER_FROM_ID, jobInvoice.getPlayerFromId()),
						QueryColumn.column(COLUMN_PLAYER_TO_ID, jobInvoice.getPlayerToId()),
						QueryColumn.column(COLUMN_JOB_ID, jobInvoice.getJobId()),
						QueryColumn.column(COLUMN_PAYMENT_VALUE, jobInvoice.getPaymentValue()),
						QueryColumn.column(COLUMN_DESCRIPTION, jobInvoice.getDescription()),
						QueryColumn.column(COLUMN_TIME_STAMP, jobInvoice.getTimeStamp()),
						QueryColumn.column(COLUMN_STATUS, jobInvoice.getStatus()),
						QueryColumn.column(COLUMN_STATUS_CHANGE_TIME, jobInvoice.getStatusChangeTime()))
				.executeGetGeneratedKey((IntConsumer) jobInvoice::setId);
	}

	@Override
	public List<JobInvoice> retrieveAll() {
		return Query.selectAllFrom("JOB_INVOICE")
				.getList(this::getFromResultRow);
	}

	/**
	 * Reads each column with the getter for its Java type and passes the values in the JobInvoice
	 * constructor's order. getEnum turns STATUS back into a JobInvoiceStatus constant.
	 */
	private JobInvoice getFromResultRow(ResultRow row) {
		int id = row.getInt(COLUMN_ID);
		String title = row.getString(COLUMN_TITLE);
		int fromPlayerId = row.getInt(COLUMN_PLAYER_FROM_ID);
		int toPlayerId = row.getInt(COLUMN_PLAYER_TO_ID);
		int jobId = row.getInt(COLUMN_JOB_ID);
		double paymentValue = row.getDouble(COLUMN_PAYMENT_VALUE);
		String description = row.getString(COLUMN_DESCRIPTION);
		long timeStamp = row.getLong(COLUMN_TIME_STAMP);
		JobInvoiceStatus status = row.getEnum(COLUMN_STATUS, JobInvoiceStatus.class);
		long statusChangeTime = row.getLong(COLUMN_STATUS_CHANGE_TIME);
		return new JobInvoice(id, title, fromPlayerId, toPlayerId, jobId, paymentValue, description, timeStamp, status, statusChangeTime);
	}

	@Override
	public void update(JobInvoice jobInvoice) {
		// Only STATUS and STATUS_CHANGE_TIME are written. Changes to the title, amount or other
		// fields of a loaded invoice are not persisted by this method.
		Query.update("JOB_INVOICE")
				.set(QueryColumn.column(COLUMN_STATUS, jobInvoice.getStatus()),
						QueryColumn.column(COLUMN_STATUS_CHANGE_TIME, jobInvoice.getStatusChangeTime()))
				.where(QueryColumn.column(COLUMN_ID, jobInvoice.getId()))
				.execute();
	}
}
