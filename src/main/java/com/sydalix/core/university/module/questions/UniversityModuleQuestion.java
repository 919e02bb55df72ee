/*
 * Holds one exam question: its UUID, the module it belongs to by id, its position in showOrder,
 * the text, one correct answer and up to three wrong ones. The UUID is the key and the basis of
 * equals and hashCode. moduleId is a plain int, so a question is tied to its module only by
 * comparing ids.
 */
package com.sydalix.core.university.module.questions;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;
import java.util.UUID;

/**
 * Multiple-choice exam question of a module; wrong answers 2 and 3 may be null.
 */
public class UniversityModuleQuestion implements RepositoryEntity<UUID> {

    private final UUID id;
    private final int moduleId;
    /**
     * Kept as an int for ordering; this class sorts nothing itself, so whoever lists a module's
     * questions orders them by this value.
     */
    private final int showOrder;
    private final String text;
    private final String correctAnswer;
    /**
     * With wrongAnswer2 and wrongAnswer3 null, a question offers two choices, the correct one and
     * wrongAnswer1; with all three set it offers four.
     */
    private final String wrongAnswer1;
    private final String wrongAnswer2;
    private final String wrongAnswer3;

    public UniversityModuleQuestion(UUID id, int moduleId, int showOrder, String text, String correctAnswer,
                                    String wrongAnswer1, String wrongAnswer2, String wrongAnswer3) {
        this.id = id;
        this.moduleId = moduleId;
        this.showOrder = showOrder;
        this.text = text;
        this.correctAnswer = correctAnswer;
        this.wrongAnswer1 = wrongAnswer1;
        this.wrongAnswer2 = wrongAnswer2;
        this.wrongAnswer3 = wrongAnswer3;
    }

    @Override
    public UUID getKey() {
        return id;
    }

    public UUID getId() {
        return id;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public String getText() {
        return text;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getWrongAnswer1() {
        return wrongAnswer1;
    }

    public String getWrongAnswer2() {
        return wrongAnswer2;
    }

    public String getWrongAnswer3() {
        return wrongAnswer3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityModuleQuestion that = (UniversityModuleQuestion) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
