package com.quanetro.enjoyvpnservice.aidl;

import com.quanetro.enjoyvpnservice.aidl.TrafficStats;

oneway interface IShadowsocksServiceCallback {
  void stateChanged(int state, String profileName, String msg);
  void trafficUpdated(long profileId, in TrafficStats stats);
}
