package com.syrovik.question.jiankangguanlishi;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.tabs.TabLayout;
import com.syrovik.question.jiankangguanlishi.databinding.ActivityMainBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The build's resources work at run time: the app theme, a committed binding class and ids pinned by public.xml. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void inflatesMainBinding() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityMainBinding binding = ActivityMainBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        assertTrue(activity.findViewById(R.id.tlMainTab) instanceof TabLayout);
        assertSame(binding.vpMain, activity.findViewById(R.id.vpMain));
    }
}
