/*
 * Runs one exam on the client. startExam wraps the UniversityExamDto in a handler and shows the
 * first question, passing the handler to the question screen; questionAnswered then tallies each
 * answer and shows the next question. The handler keeps the index of the last shown question and
 * the correct and incorrect counts. Once no question remains, it sends the module id and both
 * counts to the server in one packet.
 */
package com.sydalix.mod.university;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.university.UniversityExamDto;
import com.sydalix.mod.client.gui.university.UniversityExamQuestionScreen;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundUniversityExamResultPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TextComponent;

public class UniversityExamHandler {

    private final UniversityExamDto exam;

    public static void startExam(UniversityExamDto universityExamDto) {
        UniversityExamHandler handler = new UniversityExamHandler(universityExamDto);
        handler.nextQuestion();
    }

    /**
     * Null means no question has been shown yet, so the next index starts at 0.
     */
    private Integer lastShownQuestion = null;
    private int countCorrect = 0;
    private int countIncorrect = 0;

    private UniversityExamHandler(UniversityExamDto exam) {
        this.exam = exam;
    }

    public void questionAnswered(boolean correct) {
        if (correct) {
            countCorrect++;
        } else {
            countIncorrect++;
        }

        // The result packet is sent only when nextQuestion finds no question left, that is, after
        // the last question is answered.
        if (!this.nextQuestion()) {
            ServerBoundUniversityExamResultPacket packet = new ServerBoundUniversityExamResultPacket(exam.moduleId(), countCorrect, countIncorrect);
            Network.sendToServer(packet);
            Minecraft.m_91087_().f_91074_.m_6352_(new TextComponent(I18n.getLabel("university.exam-finished")), Minecraft.m_91087_().f_91074_.m_142081_());
        }
    }

    private boolean nextQuestion() {
        int nextQuestion = this.lastShownQuestion == null ? 0 : this.lastShownQuestion + 1;
        // With three questions, indices 0 to 2 are shown and the fourth call returns false; an
        // empty list returns false at once, so no screen opens.
        if (nextQuestion >= exam.questions().size()) {
            return false;
        }

        // The title is 1-based, so index 0 is shown as "Question 1"; the index is stored only
        // after the screen call.
        UniversityExamQuestionScreen.showExamQuestionScreen("Question " + (nextQuestion + 1), this, exam.questions().get(nextQuestion));
        this.lastShownQuestion = nextQuestion;
        return true;
    }
}
