/*
 * Downloads a theme file on a background thread, shows a horizontal progress dialog, and then
 * hands the file to ZipExtractorTaskUtil for unpacking. The constructor resolves mUrl and mFile,
 * and onPreExecute cancels the task if mFile is null. doInBackground runs downLoad, which streams
 * through copy into ProgressReportingOutputStream. Each write adds to the shared mProgress and
 * publishes it, and onProgressUpdate turns that into KB on the dialog. onPostExecute dismisses the
 * dialog and extracts only when getUnZipPath finds a folder inside the .Theme base.
 */
package com.welrovan.themestore.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.welrovan.themestore.R;
import com.welrovan.themestore.service.ThemeDataBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoaderTaskUtil extends AsyncTask<Void, Integer, Long> {

	private final String TAG = "DownLoaderTaskUtil";
	private URL mUrl;
	/**
	 * Target file: the URL's last path segment under themeFilePath, so "/themes/blue.zip" gives
	 * "blue.zip". It stays null when the URL cannot be parsed.
	 */
	File mFile;
	private ProgressDialog dialog;
	private ProgressReportingOutputStream mOutputStream;
	/**
	 * Running byte total. Only the stream's write advances it, and each new total is published as
	 * a single-value progress update.
	 */
	int mProgress = 0;
	private ThemeDataBean dataBean;
	Context mContext;
	
	public DownLoaderTaskUtil(Context context, ThemeDataBean dataBean)
	{
		mContext = context;
		this.dataBean = dataBean;
		
		File themePathFile = new File(dataBean.themeFilePath);
		// mkdir creates only the last level of themeFilePath.
		if(!themePathFile.exists())
		{
			new File(dataBean.themeFilePath).mkdir();
		}
		try
		{
			mUrl = new URL(dataBean.themeFileUrl);
			String name = new File(mUrl.getFile()).getName();
			mFile = new File(dataBean.themeFilePath,name);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the three-argument write is overridden. The BufferedOutputStream in copy calls it once
	 * per flushed chunk of up to 8192 bytes, so progress advances in chunk steps.
	 */
	final static class ProgressReportingOutputStream extends FileOutputStream
	{
		final DownLoaderTaskUtil task;
		
		public ProgressReportingOutputStream(DownLoaderTaskUtil task, File file) throws FileNotFoundException
		{
			super(file);
			this.task = task;
		}
		
		@Override
		public final void write(byte[] buffer, int offset, int length) throws IOException
		{
			super.write(buffer, offset, length);
			task.mProgress += length;
			task.publishProgress(task.mProgress);
		}
		
	}
	
	/**
	 * The file argument is not read; the path is built from themeName. Comparing canonical paths
	 * rejects a name such as "../x", which resolves outside base and gives null. An IOException or
	 * a null dataBean also gives null.
	 */
	private String getUnZipPath(File file)
	{
		String path = null;
		if(dataBean != null)
		{
			String base = FileUtil.getBasePathThemeFile()+"/"+".Theme/";
			String candidate = base+dataBean.themeName+"/";
			try
			{
				String baseCanonical = new File(base).getCanonicalPath();
				String candidateCanonical = new File(candidate).getCanonicalPath();
				if(candidateCanonical.startsWith(baseCanonical + File.separator))
					path = candidate;
			} catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		return path;
	}
	
	/**
	 * Both streams are closed here, including the caller's out. Errors are printed, and the bytes
	 * counted up to that point are returned.
	 */
	private int copy(InputStream input, OutputStream out)
	{
		byte[] buf = new byte[8192];
		int size = 0;
		int total = 0;
		BufferedInputStream is = new BufferedInputStream(input, 8192);
		BufferedOutputStream os = new BufferedOutputStream(out, 8192);
		
		try
		{
			while ((size = is.read(buf, 0, 8192)) != -1)
			{
				os.write(buf,0,size);
				total += size;
			}
			os.flush();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				os.close();
				is.close();
			} catch (Exception e2) 
			{
				e2.printStackTrace();
			}
		}
		return total;
	}
	
	private Long downLoad()
	{
		URLConnection connection = null;
		long bytesCopied = 0;
		try 
		{
			connection = mUrl.openConnection();
			if(connection != null && mFile != null)
			{
				int length = connection.getContentLength();
				// An existing file returns 0 before anything is read, and onPostExecute still
				// unzips it.
				if(mFile.exists())
				{
					return 0L;
				}
				// Opened before the file, so a failed request leaves no file behind.
				InputStream input = connection.getInputStream();
				mOutputStream = new ProgressReportingOutputStream(this, mFile);
				// Two values set the dialog maximum in KB (-1: unknown); a single value, from the
				// stream, is progress in bytes.
				publishProgress(0, length == -1 ? -1 : length/1024);  //文件总长度(KB);
				
				bytesCopied = copy(input, mOutputStream);
				// A length of -1 means no Content-Length was sent, so completeness can't be
				// checked. A cut download is deleted, so it is neither unzipped nor kept.
				if ((bytesCopied != length) && (length != -1))
				{
					Log.e(TAG, "Download incomplete bytesCopied=" + bytesCopied + ", length" + length);
					mFile.delete();
				}
				mOutputStream.close();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// copy catches its own errors, so an exception caught here comes from opening the
		// connection or the streams, and 0 is returned.
		return bytesCopied;
	}
	
	@Override
	protected Long doInBackground(Void... values)
	{
		return downLoad();
	}
	
	@Override
	protected void onPostExecute(Long result) 
	{
		if(dialog != null && dialog.isShowing()) 
		{
			dialog.dismiss();
		}
		
		String unZipPath = getUnZipPath(mFile);
		// Extraction is skipped when unZipPath is null, for example when the theme name escapes
		// the .Theme folder.
		if(!isCancelled() && unZipPath != null)
			new ZipExtractorTaskUtil(mFile.getPath(), unZipPath, mContext).execute();
	}
	
	@Override
	protected void onPreExecute() 
	{
		// Without a file address (no or a malformed URL) there is nothing to download.
		if(mFile == null)
		{
			cancel(true);
			return;
		}
		if(dialog == null) 
		{
			dialog = new ProgressDialog(mContext);
		}
		dialog.setTitle(mContext.getResources().getString(R.string.theme_downloading));
		dialog.setMessage(mFile.getName());
		// Both numbers are in KB: setMax receives KB, and setProgress receives bytes divided by
		// 1024.
		dialog.setProgressNumberFormat("%1d KB/%2d KB");
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// This only hides the dialog; the download keeps running, and progress updates still go to
		// the hidden dialog.
		dialog.setButton(mContext.getString(R.string.background_download), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		// cancel(true) interrupts the worker, then any partial file is deleted.
		dialog.setButton2(mContext.getString(R.string.cancel_download), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				cancel(true);
				if(FileUtil.isExistsFile(mFile.getAbsolutePath()))
				{
					FileUtil.deleteFile(mFile.getAbsolutePath());
				}
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogKeyListener(this));
		try
		{
			dialog.show();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) 
	{
		if(dialog != null){
			if(progress.length > 1) {
				int max = progress[1];
				// A max of -1 means no Content-Length was sent, so the bar shows no end.
				if(max == -1) {
					dialog.setIndeterminate(true);
				} else {
					dialog.setMax(max);					
				}
			} else {
				// For example, 1,572,864 bytes shows as 1536 KB.
				dialog.setProgress(progress[0]/1024);
			}
		}
	}
	
	private static class DialogKeyListener implements DialogInterface.OnKeyListener
	{
		final DownLoaderTaskUtil task;
		
		DialogKeyListener(DownLoaderTaskUtil task) 
		{
			this.task = task;
		}
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			// Back cancels the task, deletes the partial file and shows a toast. Returning false
			// lets the dialog's default Back handling run, while returning true for every other
			// key consumes it.
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				task.cancel(true);
				if(FileUtil.isExistsFile(task.mFile.getAbsolutePath()))
				{
					FileUtil.deleteFile(task.mFile.getAbsolutePath());
				}
				Toast.makeText(task.mContext, task.mContext.getString(R.string.download_keyback_toast), Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}
	}
}
