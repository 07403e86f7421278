// Stand-in for Firebase's executors registrar: its lazy executors (a, b, c).
package com.google.firebase.concurrent;

import V3.m_2;

public class ExecutorsRegistrar {
    public static final m_2 a = new m_2();
    public static final m_2 b = new m_2();
    public static final m_2 c = new m_2();
}
