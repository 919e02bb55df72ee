/*
 * Turns a module's stored questions into DTOs for display. It fetches them in show order from the
 * repository, converts each one in turn and shuffles each question's answer options. Question
 * order is kept, while answer order changes from call to call.
 */
package com.sydalix.core.university.module.questions;

import com.sydalix.cdi.Service;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UniversityModuleQuestionSessionImpl implements UniversityModuleQuestionSession {

    @Service private UniversityModuleQuestionRepository universityModuleQuestionRepository;

    /**
     * Returns an empty list for a module with no questions.
     */
    @Override
    public List<UniversityModuleQuestionDto> getQuestionsForModule(int moduleId) {
        List<UniversityModuleQuestion> questions = universityModuleQuestionRepository.findOrderedQuestionsByModuleId(moduleId);
        return buildQuestionDtoList(questions);
    }

    /**
     * Stream.toList keeps the show order and returns an unmodifiable list, so callers cannot add
     * or remove questions.
     */
    private List<UniversityModuleQuestionDto> buildQuestionDtoList(List<UniversityModuleQuestion> questions) {
        return questions.stream()
                .map(this::buildQuestionDto)
                .toList();
    }

    private UniversityModuleQuestionDto buildQuestionDto(UniversityModuleQuestion question) {
        List<UniversityModuleQuestionDto.QuestionAnswer> answers = buildRandomAnswersList(question);
        return new UniversityModuleQuestionDto(question.getId(), question.getText(), answers);
    }

    /**
     * Always adds the correct answer and the first wrong answer, plus the second and third wrong
     * answers only when they are non-null. For example, a question with only wrongAnswer3 null
     * gets three options. The correct flag stays with its text, so shuffling moves where the right
     * answer appears without losing which one it is.
     */
    private List<UniversityModuleQuestionDto.QuestionAnswer> buildRandomAnswersList(UniversityModuleQuestion q) {
        // The list must be mutable because Collections.shuffle reorders it in place.
        List<UniversityModuleQuestionDto.QuestionAnswer> answers = new LinkedList<>();
        answers.add(correctAnswer(q.getCorrectAnswer()));
        answers.add(incorrectAnswer(q.getWrongAnswer1()));
        if(q.getWrongAnswer2() != null) {
            answers.add(incorrectAnswer(q.getWrongAnswer2()));
        }
        if(q.getWrongAnswer3() != null) {
            answers.add(incorrectAnswer(q.getWrongAnswer3()));
        }
        Collections.shuffle(answers);
        return answers;
    }

    /**
     * Marks the stored correct answer's option as the right one.
     */
    private static UniversityModuleQuestionDto.QuestionAnswer correctAnswer(String text) {
        return new UniversityModuleQuestionDto.QuestionAnswer(text, true);
    }

    /**
     * Marks an option built from one of the stored wrong answers.
     */
    private static UniversityModuleQuestionDto.QuestionAnswer incorrectAnswer(String text) {
        return new UniversityModuleQuestionDto.QuestionAnswer(text, false);
    }

}
