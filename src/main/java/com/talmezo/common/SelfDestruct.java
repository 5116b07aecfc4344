package com.talmezo.common;

// Possible self destruction of an expired build; nothing sets it up in this game
public class SelfDestruct
{
}
