/*
 * Reads the reply lines from LaunchServer.REPLY_FILE, a path resolved against the working
 * directory, and serves them. It then launches the app, waits for the reply and prints the shown
 * texts of the main window and of any dialog over it. The server is stopped in finally, so a
 * failed launch still frees it.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import launchserver.LaunchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The README's start command: starts the app in its host, Robolectric, from its launcher, with
 * the launch-server stand-in answering from stubs/server/reply.txt, and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer server = LaunchServer.start(Files.readAllLines(Paths.get(LaunchServer.REPLY_FILE)));
        try {
            MainActivity main = Steps.launch();
            Steps.awaitReply(main);
            System.out.println("Screen " + main.getClass().getSimpleName() + ":");
            print(main.getWindow().getDecorView());
            Dialog dialog = Steps.latestDialog();
            // latestDialog is null when no dialog was created, and a dismissed dialog is skipped.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog over it:");
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop(0);
        }
    }

    private static void print(View root) {
        for (TextView text : Steps.views(root, TextView.class)) {
            // isShown also leaves out texts whose parent is hidden.
            if (text.isShown()) {
                System.out.println("  " + text.getClass().getSimpleName() + ": " + text.getText());
            }
        }
    }
}
