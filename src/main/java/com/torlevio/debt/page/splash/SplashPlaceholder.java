/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.torlevio.debt.page.splash;

class SplashPlaceholder {
}
