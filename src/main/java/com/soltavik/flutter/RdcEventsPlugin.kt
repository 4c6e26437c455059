package com.soltavik.flutter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import events.Event
import events.EventType
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The Flutter plugin: on attaching to the engine it registers the event channels and turns the
 * session broadcasts RDCActivity sends into events for the Flutter app.
 */
class RdcEventsPlugin : FlutterPlugin {

    private var context: Context? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            for (type in EventType.values()) {
                if (intent.hasExtra(type.name)) {
                    EventManager.getInstance().notifyEvent(Event(type, intent.getBooleanExtra(type.name, false)))
                }
            }
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        EventManager.getInstance().registerHandlers(binding.binaryMessenger)
        context = binding.applicationContext
        context?.registerReceiver(receiver, IntentFilter("com.nortaria.capture_alvetec.broadcast.rdc_notification"))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context?.unregisterReceiver(receiver)
        context = null
    }
}
