/*
 * Runnable that calls start() on its banner view when a handler or executor runs it.
 */
package com.obnero.view;

final class BannerStarter implements Runnable {

  private BannerAdView banner;

  BannerStarter(BannerAdView banner) {
    this.banner = banner;
  }

  @Override
  public void run() {
    this.banner.start();
  }
}
