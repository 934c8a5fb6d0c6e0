/*
 * Checks under Robolectric that the ids in R$layout and R$id equal those in R, and that the splash
 * layout inflated by id has a view found under the R$id value.
 */
package com.wellebex.winner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void layoutInflatesWithTheIdValuesOfTheFirstCommit() {
        assertEquals(R$layout.splash_activity, R.layout.splash_activity);
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.splash_activity, null);
        // Inflated with no parent, the layout root stands alone, and a null result here would mean
        // the R$id value names no view in that tree.
        TextView version = root.findViewById(R$id.splash_text1);
        assertNotNull(version);
        assertEquals(R$id.splash_text1, R.id.splash_text1);
    }
}
