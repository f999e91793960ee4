package com.quanetro.enjoyvpnservice.aidl;

parcelable TrafficStats;
