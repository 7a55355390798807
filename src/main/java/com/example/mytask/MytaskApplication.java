/*
 * Starts a Spring Boot application that runs as a task. After startup, the registered runner
 * prints the injected quote_message value and the configured color between start and end markers.
 */
package com.example.mytask;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.task.configuration.EnableTask;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@SpringBootApplication
@EnableTask // 定义这是一个任务
@Configuration
@EnableConfigurationProperties(MyAppProperties.class)
public class MytaskApplication{

    /**
     * With no quote_message property and no default, this placeholder cannot resolve and context
     * startup fails.
     */
    @Value("${quote_message}")
    private String message;

    //需要在运行时输出内容，定义commandLineRunner的bean
    @Bean
    public HelloWorldCommandLineRunner commandLineRunner() {
        return new HelloWorldCommandLineRunner();
    }

    /**
     * As a non-static inner class, the runner reads message from the enclosing application
     * instance whose commandLineRunner created it.
     */
    public class HelloWorldCommandLineRunner implements CommandLineRunner {

        @Autowired
        private MyAppProperties config;

        public void run(String... strings) throws Exception {
            System.out.println("======================start==============");
            System.out.println("======================" + message);
            // If color was bound to a blank value, getColor throws here, so the end marker is
            // never printed.
            System.out.println("======================" + config.getColor());
            System.out.println("======================end===============");
        }
    }
    public static void main(String[] args) {
        SpringApplication.run(MytaskApplication.class, args);
    }
}
