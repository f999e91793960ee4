/*
 * Sets up process-wide state once at startup, in this order: Core gets the Application, the shared
 * JobManager is built, then an AppOpenAd is created with this Application.
 */
package com.quanetro.enjoyvpnservice

import android.app.Application
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration

class MyJoyApp : Application() {
    companion object {
        /**
         * Runs the background jobs: remote config, install and game data.
         */
        var jobInstance: JobManager? = null
    }

    override fun onCreate() {
        super.onCreate()
        Core.init(this)
        jobInstance = JobManager(Configuration.Builder(this).build())
        AppOpenAd(this)
    }
}
