/*
 * Fits an image's pixel size into a display box of at most 500x500, with a floor of 300 wide or
 * 250 high depending on which branch is taken.
 */
package app.util2;

public class ImageScaler {

	public static int[] computeScaledSize(int width,int height){
		// When both sides are zero, the result is a fixed 300x300.
		if(width == 0 && height == 0){
			return new int[]{300,300};
		}
		int resultWidth = 300;
		int resultHeight = 250;
		int maxWidth = 500;
		int maxHeight = 500;
		int minWidth = 300;
		int minHeight = 250;
		// This uses integer division: 1200x400 gives 2 > 0 and takes this branch, while 400x300
		// gives 0 > 0 and takes the else branch.
		if(width / maxWidth > height / maxHeight){
			//两边收缩，上下不能超过最大值、不能低于最小值
			if(width >= maxWidth){
				resultWidth = maxWidth;
				resultHeight = height * maxWidth / width;
			}
			else{
				resultWidth = width;
				resultHeight = height;
			}
			//如果高度小于最小值，在最小搞定为高度，计算宽度
			if(height < minHeight){
				resultHeight = minHeight;
				resultWidth = width * minHeight / height;
				//如果按最小高度计算的出来的宽度超过了上线，则以上线为宽度
				if(resultWidth > maxWidth){
					resultWidth = maxWidth;
				}
			}
		}
		else{
			//上下收缩，左右不能超过最大值、不能低于最小值
			if(height >= maxHeight){
				resultHeight = maxHeight;
				// For example, 1000x2000 gives 250x500, and since 1000 is not below 300 it stays
				// that size.
				resultWidth =(int)( (float)width * maxHeight / height);
			}
			else{
				resultWidth = width;
				resultHeight = height;
			}
			//如果宽度小于最小宽度，在最小宽度下算高
			if(width < minWidth){
				resultWidth = minWidth;
				resultHeight = height * minWidth / width;
				//如果按最小宽度下算高超高了上线，则以上线为高度
				if(resultHeight > maxHeight){
					resultHeight = maxHeight;
				}
			}
		}
		return new int[]{resultWidth,resultHeight};
	}
}
