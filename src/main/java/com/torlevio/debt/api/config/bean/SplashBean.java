/*
 * Result of the startup endpoint: a startup URL and an image name, both plain strings with no
 * defaults.
 */
package com.torlevio.debt.api.config.bean;

public class SplashBean {
    public String startUpUrl;
    public String imageName;
}
