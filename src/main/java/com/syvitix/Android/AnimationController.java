package com.syvitix.Android;

/**
 * 动画控制器. The activity keeps one; it has no members yet.
 */
public class AnimationController
{
	public AnimationController()
	{
	}
}
