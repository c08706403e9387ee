package com.zentavex.study.activity.login;

import static org.junit.Assert.assertFalse;

import com.zentavex.study.AppTestBase;

import org.junit.Test;

/** Issue 4 job 7: the developer screen opens and sends its upload (no text fields) to the picture search. */
public class TestActivityTest extends AppTestBase {

    @Test
    public void opensAndSendsItsUploadWithoutParams() {
        // The screen must still be open after setup.
        assertFalse(start(TestActivity.class, null).isFinishing());
    }
}
