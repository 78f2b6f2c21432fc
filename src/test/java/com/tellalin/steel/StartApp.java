package com.tellalin.steel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.SteelServer;

/**
 * The program's start (README): runs the backend replacement on this machine, lets Robolectric, the app's host here,
 * create the Application and launch the launcher activity, then prints the texts on screen and saves a screenshot to
 * target/screenshot.png. Run: mvn -B -q test -Dtest=StartApp  (-Dport=N for another port than 8686).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static SteelServer server;

    @BeforeClass
    public static void startServer() {
        server = SteelServer.start(Integer.getInteger("port", 8686));
        InterfaceUrl.BASE_URL = server.baseUrl();
        System.out.println("backend replacement at " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        AppTestBase.waitFor(() -> JGApplication.getConfigSystem().getData().getUploadAddress() != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 3000;
        AppTestBase.waitFor(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        AppTestBase.texts(root, texts);
        System.out.println("on screen: " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
