package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.JobTestBase;

import org.junit.Test;

public class SignInTest extends JobTestBase {

    @Test
    public void adminSignsInToTheAdministratorsHome() throws Exception {
        Intent home = signIn("13800000001", "abc123", false);
        assertEquals(AdministratorsActivity.class.getName(), home.getComponent().getClassName());
        open(home);
    }
}
