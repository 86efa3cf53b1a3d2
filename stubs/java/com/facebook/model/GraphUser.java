// Stand-in for the old Facebook SDK's GraphUser, which no registry here serves: the profile of a
// Facebook user. Nobody signs in with Facebook here, so no code makes one.
package com.facebook.model;

public interface GraphUser {
    String getId();

    Object getProperty(String name);

    String getFirstName();

    String getLastName();

    String getBirthday();
}
