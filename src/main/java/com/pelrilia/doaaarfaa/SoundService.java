/*
 * Plays one sound per start command. The intent's "audio_url" extra is either opened as a URI or
 * file path, or read from the app assets through the runner's context. The sound then starts once
 * without looping, and the playing player is handed to GenericTest.m_player. Any failure along the
 * way is only logged.
 */
package com.pelrilia.doaaarfaa;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.yoyogames.runner.RunnerJNILib;

public class SoundService extends Service {


    /**
     * Replaced on every start command; the previous player is not released here.
     */
    MediaPlayer player;


    public int onStartCommand(Intent intent, int flags, int startId) {

       
        try{
             Log.i("yoyo", "SERVICE: "+intent.getStringExtra("audio_url"));
		    // URIs and absolute data paths are external; anything else is an asset path
		    if(intent.getStringExtra("audio_url").startsWith("content://") || intent.getStringExtra("audio_url").startsWith("http://") || intent.getStringExtra("audio_url").startsWith("https://") || intent.getStringExtra("audio_url").startsWith("/data/"))
		    {
                Log.i("yoyo", "External Sound");
		        player = MediaPlayer.create(this, Uri.parse(intent.getStringExtra("audio_url")));

			    player.setLooping(false);
		    }
			else
			{
                Log.i("yoyo", "INTERNAL Sound");
			    // Asset paths resolve through the runner's static context, so that context must
			    // exist before a start command arrives.
			    AssetFileDescriptor afd = RunnerJNILib.ms_context.getAssets().openFd(intent.getStringExtra("audio_url"));
			    player = new MediaPlayer();
			    player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			    afd.close();
			    player.setLooping(false);		    
			    // MediaPlayer.create already returns a prepared player, so only this branch calls
			    // prepare() before start().
			    player.prepare();
			}
		   
		    player.start();
            GenericTest.m_player = player;
            
        	
        }
        catch(Throwable e)
        {
            Log.i("yoyo", "SERVICE error: "+e.getMessage()+"; ", e);
        }

        // Asks the system to recreate the service if it is killed.
        return START_STICKY;

        
    }   

    public void onDestroy() {
        this.stopSelf();
    	super.onDestroy();
    }

    public void onCreate() {
        
    }

    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers reach the service only through start intents.
        return null;
    }
}
