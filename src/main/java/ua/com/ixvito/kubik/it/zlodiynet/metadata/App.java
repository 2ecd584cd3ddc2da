package ua.com.ixvito.kubik.it.zlodiynet.metadata;

import android.app.Application;

import androidx.work.Configuration;

public class App extends Application implements Configuration.Provider {

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
