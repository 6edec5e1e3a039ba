package com.syvitix.Android;

/**
 * 动画控制器. The activity creates one and calls nothing on it.
 */
public class AnimationController
{
	public AnimationController()
	{
	}
}
