/*
 * Sends a university exam to the client: a module id and name, then a count-prefixed list of
 * questions. Each question has an id, a text and its own count-prefixed list of answers with their
 * correct flags. decode rebuilds the nested lists in the same order, and handle passes the result
 * to UniversityExamHandler.startExam.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.university.UniversityExamDto;
import com.sydalix.core.university.module.questions.UniversityModuleQuestionDto;
import com.sydalix.mod.university.UniversityExamHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundUniversityExamPacket {

  private final UniversityExamDto exam;

  public ClientBoundUniversityExamPacket(final UniversityExamDto exam) {
    this.exam = exam;
  }

  public void encode(final FriendlyByteBuf buffer) {
    buffer.writeInt(exam.moduleId());
    buffer.m_130070_(exam.moduleName());
    buffer.writeInt(exam.questions().size());
    for (final var question : exam.questions()) {
      buffer.m_130077_(question.questionId());
      buffer.m_130070_(question.questionText());
      buffer.writeInt(question.questionAnswers().size());
      // Answers are nested inside each question, so one question's answers are all written before
      // the next question's id. The counts give decode its loop bounds at both levels.
      for (final var answer : question.questionAnswers()) {
        buffer.m_130070_(answer.text());
        // Each answer's correct flag is sent to the client along with its text.
        buffer.writeBoolean(answer.correct());
      }
    }
  }

  public static ClientBoundUniversityExamPacket decode(final FriendlyByteBuf buffer) {
    final var moduleId = buffer.readInt();
    final var moduleName = buffer.m_130277_();
    final var questionsCount = buffer.readInt();
    final List<UniversityModuleQuestionDto> questions = new ArrayList<>(questionsCount);
    for (var i = 0; i < questionsCount; i++) {
      final var questionId = buffer.m_130259_();
      final var questionText = buffer.m_130277_();
      final var answerCount = buffer.readInt();
      final List<UniversityModuleQuestionDto.QuestionAnswer> answers = new ArrayList<>(answerCount);
      // For two questions with 3 and 2 answers, the stream holds 2, then question one with a count
      // of 3 and three answers, then question two with a count of 2 and two answers. A fresh
      // answers list is created for each question.
      for (var j = 0; j < answerCount; j++) {
        final var answerText = buffer.m_130277_();
        final boolean correct = buffer.readBoolean();
        final var answer = new UniversityModuleQuestionDto.QuestionAnswer(answerText, correct);
        answers.add(answer);
      }
      final var question = new UniversityModuleQuestionDto(questionId, questionText, answers);
      questions.add(question);
    }
    final var exam = new UniversityExamDto(moduleId, moduleName, questions);
    return new ClientBoundUniversityExamPacket(exam);
  }

  public boolean handle(final Supplier<NetworkEvent.Context> context) {
    return PacketUtil.handleClientPacket(context, () -> UniversityExamHandler.startExam(exam));
  }
}
