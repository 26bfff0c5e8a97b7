/*
 * Reads an optional JSON config from the launch intent, gives it and this activity to
 * NorroViaManager in onCreate, and passes each resume on to it.
 */
package cn.norrovia;

import android.app.Activity;
import android.os.Bundle;

import cn.norrovia.base.NorroViaManager;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

/**
 * The game's launcher activity: it starts the SDK with the config JSON from its launch intent
 * (extra "config") and forwards its lifecycle.
 */
public class GameActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String config = getIntent().getStringExtra(EXTRA_CONFIG);
        // A missing extra yields an empty object, so init never gets null; an extra that is not a
        // JSON object makes Json.parse or asObject throw here.
        NorroViaManager.init(this, config == null ? new JsonObject() : Json.parse(config).asObject());
    }

    @Override
    protected void onResume() {
        super.onResume();
        NorroViaManager.onResume();
    }
}
