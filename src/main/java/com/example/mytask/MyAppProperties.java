/*
 * Holds one bindable color setting, which defaults to green.
 */
package com.example.mytask;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.util.Assert;

@ConfigurationProperties //@EnableConfigurationProperties(MyAppProperties.class)写在spring boot启动类上可以配合yml里面的属性注入使用
public class MyAppProperties {
    private String color = "green";

    public String getColor() {
        // The check runs on read, so setColor accepts null or blank and the failure shows only
        // when the color is read.
        Assert.hasText(color, "color must not be empty nor null");
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
