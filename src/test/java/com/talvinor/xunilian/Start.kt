/*
 * Runs the app from the command line. main joins its arguments into the clicks property, runs this
 * class through JUnitCore, prints any failure traces and exits with 0 or 1. Each step acts on the
 * top screen, lets the main looper run, and then either opens the activity that was started or
 * reprints the current screen.
 */
package com.talvinor.xunilian

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.hfd.common.server.SignInServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.system.exitProcess

/**
 * The start: runs the app under Robolectric. It starts the sign-in stand-in, opens the manifest's
 * launcher activity and prints what the screen shows. Each step given (comma-separated) taps the
 * view with that text ("=text" types into the input field, "back" closes the screen), then prints
 * the screen again.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    /**
     * Every activity opened, in order; finished ones are pruned when root looks for the top
     * screen.
     */
    private val screens = mutableListOf<Activity>()

    @Test
    fun run() {
        SignInServer.start()
        val app = RuntimeEnvironment.getApplication()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The clicks property must be set, as main does. Blank entries are skipped, so with no
        // arguments only the first screen is printed.
        for (step in System.getProperty("clicks").split(',').filter { it.isNotBlank() }) {
            println("> $step")
            val root = root()
            if (step == "back") {
                // back finishes the newest unfinished activity, even while a dialog is showing.
                screens.last { !it.isFinishing }.finish()
            } else if (step.startsWith("=")) {
                // Types into the first EditText found depth-first under the root.
                views(root).filterIsInstance<EditText>().first().setText(step.substring(1))
            } else {
                (views(root).firstOrNull { (it as? TextView)?.text?.toString() == step }
                    ?: error("no view shows \"$step\"")).performClick()
            }
            // Runs work posted to the main thread before the result is read.
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            // open prints the new screen itself, so show is called only when nothing was started.
            if (next != null) open(next) else show()
        }
    }

    private fun open(intent: android.content.Intent) {
        // The intent must name its component class; the activity is set up fully and then
        // recorded.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        screens.add(Robolectric.buildActivity(type, intent).setup().get())
        show()
    }

    private fun root(): View {
        val dialog = ShadowDialog.getLatestDialog()
        // A showing dialog takes priority, so taps and prints go to it.
        if (dialog != null && dialog.isShowing) return dialog.window!!.decorView
        screens.removeAll { it.isFinishing }
        // Throws NoSuchElementException once every screen has finished.
        return screens.last().window.decorView
    }

    /**
     * Flattens the view tree depth-first, with each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun show() {
        // Only shown TextViews count, and those include buttons and input fields.
        val texts = views(root()).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
        println("[${screens.last { !it.isFinishing }.localClassName}] " + texts.joinToString(" | "))
        // The latest toast is printed and then reset, so each toast appears once.
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        ShadowToast.reset()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // For example, the arguments a and b become "a,b".
            System.setProperty("clicks", args.joinToString(","))
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
