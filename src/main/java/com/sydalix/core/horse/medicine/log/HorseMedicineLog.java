/*
 * Stores the horse, medicine, time and amount of a dose. Only the id is mutable, so the entry can
 * be created with 0 and given its key by setId after insert; getKey, equals and hashCode all read
 * that id.
 */
package com.sydalix.core.horse.medicine.log;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One dose of a medicine given to a horse; the id is zero until the database assigns one on insert.
 */
public class HorseMedicineLog implements RepositoryEntity<Integer> {

	private int id;
	private final int horseId;
	private final int medicineId;
	private final long timeStamp;
	/**
	 * An int stored as given; no sign check is made here.
	 */
	private final int amount;

	public HorseMedicineLog(int id, int horseId, int medicineId, long timeStamp, int amount) {
		this.id = id;
		this.horseId = horseId;
		this.medicineId = medicineId;
		this.timeStamp = timeStamp;
		this.amount = amount;
	}

	@Override
	public Integer getKey() {
		return getId();
	}

	public int getId() {
		return id;
	}

	/**
	 * Changes the hash code, so set the id before adding the entry to a hash set or using it as a
	 * map key.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public int getHorseId() {
		return horseId;
	}

	public int getMedicineId() {
		return medicineId;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public int getAmount() {
		return amount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		HorseMedicineLog that = (HorseMedicineLog) o;
		// Identity is by id only, so entries for different horses that share an id compare equal.
		return id == that.id;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
