package com.dorlelia.ha.atv;

import android.app.Application;

public class SettingApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();

    // Runs once for each process, at application start.
    a.a.a.a.f.a(this, new com.a.a.a_2());
  }
}
