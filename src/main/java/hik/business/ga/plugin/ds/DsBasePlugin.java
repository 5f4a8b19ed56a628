/*
 * Bridge plugin registered as DsBasePlugin that plays a short sound for the web page. voiceTip
 * resolves a sound file name against the folder of the plugin downloaded for the given menucode,
 * which it gets from the /service/main router service. It then passes the result to playRing,
 * which plays that file, or the bundled beep when no name was given. Each MediaPlayer releases
 * itself when playback completes.
 */
package hik.business.ga.plugin.ds;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.mellera.pluginbase.R;
import com.mellera.pluginbase.utils.JsonUtil;
import com.mellera.router.HRouter;

import java.io.IOException;

import com.common.hatom.annotation.PluginName;

import com.mellera.router.service.MelleraEntry;

import com.common.mellera.utils.JsonHelper;

/**
 * @desc 基础能力接口
 */
@PluginName(name = "DsBasePlugin")
public class DsBasePlugin extends MelleraPlugin {

    /**
     * An empty path uses MediaPlayer.create, which returns a player already prepared with the raw
     * beep. Any other path needs setDataSource and a blocking prepare before start. IOException
     * from those calls goes to the caller.
     */
    private void playRing(Context context, String path) throws IOException {
        try {
            MediaPlayer mediaPlayer;
            if (StringUtils.isEmpty(path)) {
                mediaPlayer = MediaPlayer.create(context, R.raw.beep);
                mediaPlayer.setOnCompletionListener(releaseOnCompletion());
                mediaPlayer.start();
            } else {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(releaseOnCompletion());
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (IOException ie) {
            throw ie;
        }
    }

    /**
     * Each call builds a listener that releases the player once its sound ends, freeing that
     * player's native resources.
     */
    private MediaPlayer.OnCompletionListener releaseOnCompletion() {
        return new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        };
    }

    public void voiceTip(Fragment fragment, String params, CallBackFunction callBackFunction) {
        String soundName = "";
        String pluginDownPath;
        Log.e("Test", params);
        // JSON is parsed only when params contains the text soundName; otherwise soundName stays
        // "" and the beep plays.
        if (!StringUtils.isEmpty(params) && params.contains("soundName")) {
            JSONObject jsonObject = JsonHelper.parseObject(params);
            soundName = jsonObject.getString("soundName");
            String menucode = jsonObject.getString("menucode");
            MelleraEntry melleraEntry = HRouter.getService(MelleraEntry.class, "/service/main");
            if (melleraEntry != null) {
                pluginDownPath = melleraEntry.callMethod("getDownloadedPluginPath", menucode);
                // Keeps the plugin path up to and including its last "/" and appends the sound
                // name. For example "/p/abc/pkg.zip" with "ding.mp3" gives "/p/abc/ding.mp3". A
                // path with no "/" gives index 0, so only the bare name is used.
                soundName = pluginDownPath.substring(0, pluginDownPath.lastIndexOf("/") + 1) + soundName;
                Log.e("Test", pluginDownPath);
            }
        }
        try {
            playRing(fragment.requireActivity(), soundName);
            // Answers right after playback starts, not when it finishes.
            callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(0, "play")));
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("TEST", "" + e.getMessage());
            // A failed play is also answered with code 0, carrying the exception message as data.
            callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(0, e.getMessage())));
        }
    }

}
