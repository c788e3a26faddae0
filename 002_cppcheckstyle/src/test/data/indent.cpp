// Indentation by one tab per level. Class members sit two levels in, access labels one,
// namespace members one.
// Each line indented wrongly carries a comment.
#include <iostream>

int total = 0;
	int wrongGlobal = 0; // indented at the top level

class Shape
	{ // brace indented
	public:
		Shape( int sides );
	int sides(); // member one level in

	protected:
		int corners;

private: // label not indented
		int count;
	}; // end indented

int Shape::sides()
{
return count; // not indented
}

  int loops( int n ) // spaces before a function
{
	int sum = 0;
		int extra = 0; // too deep
	for( int i = 0; i < n; i++ )
		{ // brace too deep
		sum += i;
        extra++; // spaces instead of tabs
		if( sum > 100 )
		{
			sum = 0;
			} // brace too deep
			else if( sum > 50 ) // else if too deep
		{
		sum--; // too shallow
		}
		else
		{
			sum++;
		}
	}
	 while( n > 0 ) // a space after the tab
	{
		n--;
	}
	do
	{
	n++; // too shallow in a do
	} while( n < 10 );
	return sum + extra;
}

int choose( int n )
{
	switch( n )
	{
	case 1: // label too shallow
			n = 2;
		break; // too shallow under the label
		default:
			n = 0;
		} // switch brace too deep
	try
	{
		n++;
	}
		catch( ... ) // catch too deep
	{
		n = -1;
	}
	{
		int inner = n;
	n = inner; // too shallow in a block
	}
	return n;
}

namespace tools
{
	int twice( int n )
	{
		do
		{
			n++;
		}
			while( n < 2 ); // while too deep
		return 2 * n;
	}
}
