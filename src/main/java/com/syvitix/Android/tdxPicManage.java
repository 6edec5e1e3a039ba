package com.syvitix.Android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.HashMap;

/**
 * Pictures by name. A name is looked up in the cache, then among the image files indexed under the
 * user data path, then among the drawables of the app ("btn_ok" or "btn_ok.png" finds
 * drawable/btn_ok; "btn_keyboard.9" finds the nine-patch drawable/btn_keyboard). Bitmaps are cached
 * by the name asked for.
 */
public class tdxPicManage
{
	private Context mContext = null;
	private HashMap<String, Bitmap> mPicCache = new HashMap<String, Bitmap>();
	// 用户路径下的图片: file name with and without extension -> full path
	private HashMap<String, String> mSdcardPicMap = new HashMap<String, String>();

	public tdxPicManage(Context context)
	{
		mContext = context;
	}

	// May return null when no picture has that name.
	public Bitmap GetCachePic(String szName)
	{
		Bitmap bm = mPicCache.get(szName);
		if (bm != null)
			return bm;
		String szPath = mSdcardPicMap.get(szName);
		if (szPath == null)
			return LoadResPic(szName);
		bm = BitmapFactory.decodeFile(szPath);
		if (bm != null)
			mPicCache.put(szName, bm);
		return bm;
	}

	/**
	 * A ".9" name gives the NinePatchDrawable of the resource, any other a BitmapDrawable. null when
	 * no picture has that name.
	 */
	public Drawable GetResDrawable(String szName)
	{
		Resources res = mContext.getResources();
		if (szName.endsWith(".9") && GetResId(szName) != 0)
			return res.getDrawable(GetResId(szName));
		Bitmap bm = GetCachePic(szName);
		return (bm == null) ? null : new BitmapDrawable(res, bm);
	}

	public Bitmap GetPicBitmapRuntime(String szPath, String szFileName, int nFlag)
	{
		Bitmap bm = mPicCache.get(szFileName);
		return (bm != null) ? bm : LoadSdcardPic(szPath, szFileName);
	}

	public Bitmap LoadResPic(String szFileName)
	{
		int nResId = GetResId(szFileName);
		if (nResId == 0)
			return null;
		Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), nResId);
		if (bm != null)
			mPicCache.put(szFileName, bm);
		return bm;
	}

	// szPath + szFileName is the file; the bitmap is cached under szFileName.
	public Bitmap LoadSdcardPic(String szPath, String szFileName)
	{
		Bitmap bm = BitmapFactory.decodeFile((szPath == null ? "" : szPath) + szFileName);
		if (bm != null)
			mPicCache.put(szFileName, bm);
		return bm;
	}

	/**
	 * Rebuilds the index of the image files under the user data path and drops the cache, so
	 * pictures copied there replace the ones loaded before.
	 */
	public void LoadSdcardPictureInfo()
	{
		mSdcardPicMap.clear();
		mPicCache.clear();
		String szUserPath = ((App)mContext.getApplicationContext()).GetUserDataPath();
		if (szUserPath != null)
			AddPicDir(new File(szUserPath));
	}

	private void AddPicDir(File aDir)
	{
		File[] files = aDir.listFiles();
		if (files == null)
			return;
		for (File aFile : files)
		{
			String szName = aFile.getName();
			String szLower = szName.toLowerCase();
			if (aFile.isDirectory())
			{
				AddPicDir(aFile);
			}
			else if (szLower.endsWith(".png") || szLower.endsWith(".jpg") || szLower.endsWith(".bmp") || szLower.endsWith(".gif"))
			{
				mSdcardPicMap.put(szName, aFile.getAbsolutePath());
				mSdcardPicMap.put(szName.substring(0, szName.lastIndexOf('.')), aFile.getAbsolutePath());
			}
		}
	}

	// Drawable id by picture name; everything from the first '.' on is dropped.
	private int GetResId(String szName)
	{
		int nDot = szName.indexOf('.');
		String szResName = (nDot < 0) ? szName : szName.substring(0, nDot);
		return mContext.getResources().getIdentifier(szResName, "drawable", mContext.getPackageName());
	}
}
