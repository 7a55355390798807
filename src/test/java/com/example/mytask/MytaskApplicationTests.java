/*
 * Launches the task application in-process with different arguments and checks its printed output,
 * its startup errors and the task execution it records. A listener keeps the task explorer from
 * the started context so each test can still read the latest execution afterwards.
 */
package com.example.mytask;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.cloud.task.repository.TaskExecution;
import org.springframework.cloud.task.repository.TaskExplorer;

@ExtendWith(OutputCaptureExtension.class)
class MytaskApplicationTests {

    /**
     * JUnit makes a new instance per test, so this starts null each time and stays null if startup
     * fails before the started event.
     */
    private TaskExplorer explorer;

    // Starts the task as main does, keeping its task explorer, which outlives a failed run.
    private void run(String... args) {
        SpringApplication app = new SpringApplication(MytaskApplication.class);
        app.addListeners(event -> {
            // The started event comes after the context refresh but before the runners, so a
            // failing runner still leaves the explorer set.
            if (event instanceof ApplicationStartedEvent started) {
                explorer = started.getApplicationContext().getBean(TaskExplorer.class);
            }
        });
        // If startup throws, run never returns and close is skipped.
        app.run(args).close();
    }

    private TaskExecution lastExecution() {
        return explorer.getLatestTaskExecutionForTaskName("application");
    }

    @Test
    void printsMessageAndDefaultColorAndRecordsTheRun(CapturedOutput output) {
        run("--quote_message=Hello");
        assertThat(output.getOut()).contains("======================start==============\n"
                + "======================Hello\n"
                + "======================green\n"
                + "======================end===============\n");
        assertThat(lastExecution().getExitCode()).isZero();
        assertThat(lastExecution().getEndTime()).isNotNull();
    }

    @Test
    void blankColorFailsTheRunWithExitCodeOne() {
        assertThatThrownBy(() -> run("--quote_message=Hello", "--color="))
                .hasMessage("color must not be empty nor null");
        assertThat(lastExecution().getExitCode()).isEqualTo(1);
    }

    @Test
    void noQuoteMessageMeansNoStart() {
        // Placeholder resolution fails during the refresh, before the started event, so no
        // explorer is captured.
        assertThatThrownBy(() -> run()).hasStackTraceContaining("Could not resolve placeholder 'quote_message'");
        assertThat(explorer).isNull();
    }
}
