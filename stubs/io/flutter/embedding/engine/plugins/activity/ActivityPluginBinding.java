// Stand-in for the Flutter engine's activity binding.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Only getActivity here; Flutter's binding also registers result and permission listeners.
 */
public interface ActivityPluginBinding {
    Activity getActivity();
}
