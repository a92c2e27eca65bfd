/*
 * Checks that a screen-off time choice survives a round trip through an Android Parcel. The bean
 * is written, the parcel is rewound, and it is read back through CREATOR with its id, title and
 * checked flag intact.
 */
package com.lorberia.browser.module.setting.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingScreenOffTimeBeanTest {
    @Test
    public void parcelKeepsIdTitleAndCheckedState() {
        Parcel parcel = Parcel.obtain();
        new SettingScreenOffTimeBean(60, "60 s", true).writeToParcel(parcel, 0);
        // Writing leaves the read position at the end, so without rewinding the read would start
        // past the data.
        parcel.setDataPosition(0);
        SettingScreenOffTimeBean bean = (SettingScreenOffTimeBean) SettingScreenOffTimeBean.CREATOR.createFromParcel(parcel);
        assertEquals(60, bean.id);
        assertEquals("60 s", bean.title);
        assertTrue(bean.checked);
    }
}
